/*
 * Hands out a GamePlayer from the module's providesGamePlayer each time get is called, keeping
 * nothing between calls. Null is rejected with a NullPointerException, and create is a static
 * shorthand for the constructor.
 */
package de.galvira.tap.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galvira.tap.data.services.GamePlayer;

public final class GameApiModule_ProvidesGamePlayerFactory implements Factory<GamePlayer> {
    private final GameApiModule module;

    public GameApiModule_ProvidesGamePlayerFactory(GameApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GamePlayer get() {
        return Preconditions.checkNotNull(
                module.providesGamePlayer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GamePlayer> create(GameApiModule module) {
        return new GameApiModule_ProvidesGamePlayerFactory(module);
    }
}
