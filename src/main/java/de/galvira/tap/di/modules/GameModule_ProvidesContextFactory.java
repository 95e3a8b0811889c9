/*
 * Adapts GameModule.providesContext() to Dagger's Factory and refuses a null Context with a
 * NullPointerException carrying the message below. DaggerGameplayComponent uses it without
 * DoubleCheck, so each consumer's request calls the module method again.
 */
package de.galvira.tap.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls GameModule.providesContext() on every get() and keeps nothing between calls.
 */
public final class GameModule_ProvidesContextFactory implements Factory<Context> {
    private final GameModule module;

    public GameModule_ProvidesContextFactory(GameModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(GameModule module) {
        return new GameModule_ProvidesContextFactory(module);
    }
}
