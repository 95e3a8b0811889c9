/*
 * Supplies GameServiceApi by calling the module's providesGameApi on every get, with no caching. A
 * null result becomes a NullPointerException with the fixed message, and create just wraps the
 * constructor.
 */
package de.galvira.tap.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galvira.tap.data.services.GameServiceApi;

public final class GameApiModule_ProvidesGameApiFactory implements Factory<GameServiceApi> {
    private final GameApiModule module;

    public GameApiModule_ProvidesGameApiFactory(GameApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GameServiceApi get() {
        return Preconditions.checkNotNull(
                module.providesGameApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameServiceApi> create(GameApiModule module) {
        return new GameApiModule_ProvidesGameApiFactory(module);
    }
}
