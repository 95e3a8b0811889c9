/*
 * Adapts FirebaseModule.providesAuth() to Dagger's Factory and turns a null result into a
 * NullPointerException at the point of request. DaggerAppComponent wraps it in DoubleCheck, so the
 * module method runs once per component.
 */
package de.galvira.tap.di.modules;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls FirebaseModule.providesAuth() on every get() and keeps nothing between calls.
 */
public final class FirebaseModule_ProvidesAuthFactory implements Factory<FirebaseAuth> {
    private final FirebaseModule module;

    public FirebaseModule_ProvidesAuthFactory(FirebaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FirebaseAuth get() {
        return Preconditions.checkNotNull(
                module.providesAuth(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseAuth> create(FirebaseModule module) {
        return new FirebaseModule_ProvidesAuthFactory(module);
    }
}
