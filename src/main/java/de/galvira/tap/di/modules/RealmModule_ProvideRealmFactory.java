/*
 * Adapts RealmModule.provideRealm() to Dagger's Factory and throws NullPointerException if it
 * returns null. DaggerAppComponent stores it without DoubleCheck, so every Realm field injection
 * goes through it to Realm.getDefaultInstance().
 */
package de.galvira.tap.di.modules;

import io.realm.Realm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls RealmModule.provideRealm() on every get(), so each request opens a new Realm.
 */
public final class RealmModule_ProvideRealmFactory implements Factory<Realm> {
    private final RealmModule module;

    public RealmModule_ProvideRealmFactory(RealmModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Realm get() {
        return Preconditions.checkNotNull(
                module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Realm> create(RealmModule module) {
        return new RealmModule_ProvideRealmFactory(module);
    }
}
