/*
 * Gives a GameSurface its game_manager from a single provider, asking it afresh on each
 * injectMembers call.
 */
package de.galvira.tap.ui.game;

import dagger.MembersInjector;

import de.galvira.tap.data.game.GameManager;

import javax.inject.Provider;

public final class GameSurface_MembersInjector implements MembersInjector<GameSurface> {
    private final Provider<GameManager> game_managerProvider;

    public GameSurface_MembersInjector(Provider<GameManager> game_managerProvider) {
        assert game_managerProvider != null;
        this.game_managerProvider = game_managerProvider;
    }

    public static MembersInjector<GameSurface> create(Provider<GameManager> game_managerProvider) {
        return new GameSurface_MembersInjector(game_managerProvider);
    }

    @Override
    public void injectMembers(GameSurface instance) {
        // A null surface fails with NullPointerException before the provider is consulted.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Direct field assignment requires game_manager to be non-private on GameSurface.
        instance.game_manager = game_managerProvider.get();
    }
}
