/*
 * Hands out android Resources from the module's provideResources on each get, rejecting null with
 * a NullPointerException. Create is shorthand for the constructor, and the module reference is
 * fixed at construction.
 */
package de.galvira.tap.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvideResourcesFactory implements Factory<Resources> {
    private final GameModule module;

    public GameModule_ProvideResourcesFactory(GameModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Resources get() {
        return Preconditions.checkNotNull(
                module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(GameModule module) {
        return new GameModule_ProvideResourcesFactory(module);
    }
}
