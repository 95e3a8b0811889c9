/*
 * Sets the context, game_manager, converter and resources fields of a GameScene from four
 * providers, with one get call per field on each injectMembers call. Whether two scenes share an
 * instance depends on the providers passed to create, since nothing is cached here.
 */
package de.galvira.tap.ui.game;

import android.content.Context;

import dagger.MembersInjector;

import de.galvira.tap.data.game.GameManager;
import de.galvira.tap.util.DimensionConverter;
import de.galvira.tap.util.GameResources;

import javax.inject.Provider;

public final class GameScene_MembersInjector implements MembersInjector<GameScene> {
    private final Provider<Context> contextProvider;
    private final Provider<GameManager> game_managerProvider;
    private final Provider<DimensionConverter> converterProvider;
    private final Provider<GameResources> resourcesProvider;

    public GameScene_MembersInjector(
        Provider<Context> contextProvider,
        Provider<GameManager> game_managerProvider,
        Provider<DimensionConverter> converterProvider,
        Provider<GameResources> resourcesProvider) {
        // These assertions check each provider only when assertions are enabled on the JVM; with
        // them off, a null provider surfaces as a NullPointerException during injectMembers.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert game_managerProvider != null;
        this.game_managerProvider = game_managerProvider;
        assert converterProvider != null;
        this.converterProvider = converterProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    public static MembersInjector<GameScene> create(
        Provider<Context> contextProvider,
        Provider<GameManager> game_managerProvider,
        Provider<DimensionConverter> converterProvider,
        Provider<GameResources> resourcesProvider) {
        return new GameScene_MembersInjector(
            contextProvider, game_managerProvider, converterProvider, resourcesProvider);
    }

    @Override
    public void injectMembers(GameScene instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Assignment runs in declaration order; if a provider throws, the fields before it stay
        // set and the later ones keep their old values.
        instance.context = contextProvider.get();
        instance.game_manager = game_managerProvider.get();
        instance.converter = converterProvider.get();
        instance.resources = resourcesProvider.get();
    }
}
