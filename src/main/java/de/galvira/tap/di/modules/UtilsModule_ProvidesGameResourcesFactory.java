/*
 * Supplies GameResources by asking the module's providesGameResources on every get, with no
 * caching. A null result becomes a NullPointerException with the fixed message, and create simply
 * forwards to the constructor.
 */
package de.galvira.tap.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galvira.tap.util.GameResources;

public final class UtilsModule_ProvidesGameResourcesFactory implements Factory<GameResources> {
    private final UtilsModule module;

    public UtilsModule_ProvidesGameResourcesFactory(UtilsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GameResources get() {
        return Preconditions.checkNotNull(
                module.providesGameResources(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameResources> create(UtilsModule module) {
        return new UtilsModule_ProvidesGameResourcesFactory(module);
    }
}
