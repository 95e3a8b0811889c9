/*
 * Supplies FirebaseDatabase by calling the module's providesDatabase on every get, rejecting null
 * with a NullPointerException. The component wraps this factory in DoubleCheck, so through that
 * wrapper its first result is reused.
 */
package de.galvira.tap.di.modules;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvidesDatabaseFactory implements Factory<FirebaseDatabase> {
    private final FirebaseModule module;

    public FirebaseModule_ProvidesDatabaseFactory(FirebaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FirebaseDatabase get() {
        return Preconditions.checkNotNull(
                module.providesDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseDatabase> create(FirebaseModule module) {
        return new FirebaseModule_ProvidesDatabaseFactory(module);
    }
}
