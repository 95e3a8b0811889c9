/*
 * Fills a PreviewScene's converter and game_resources fields from two providers, calling each once
 * per injectMembers; create only forwards to the constructor.
 */
package de.galvira.tap.ui.game;

import dagger.MembersInjector;

import de.galvira.tap.util.DimensionConverter;
import de.galvira.tap.util.GameResources;

import javax.inject.Provider;

public final class PreviewScene_MembersInjector implements MembersInjector<PreviewScene> {
    private final Provider<DimensionConverter> converterProvider;
    private final Provider<GameResources> game_resourcesProvider;

    public PreviewScene_MembersInjector(
        Provider<DimensionConverter> converterProvider,
        Provider<GameResources> game_resourcesProvider) {
        // These asserts guard the providers only when assertions are enabled; otherwise a null is
        // stored and shows up on the first injection.
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert game_resourcesProvider != null;
        this.game_resourcesProvider = game_resourcesProvider;
    }

    public static MembersInjector<PreviewScene> create(
        Provider<DimensionConverter> converterProvider,
        Provider<GameResources> game_resourcesProvider) {
        return new PreviewScene_MembersInjector(converterProvider, game_resourcesProvider);
    }

    @Override
    public void injectMembers(PreviewScene instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Converter is assigned before game_resources, so a failure in the second provider leaves
        // converter already set.
        instance.converter = converterProvider.get();
        instance.game_resources = game_resourcesProvider.get();
    }
}
