/*
 * Supplies a Highscore built by the module's providesHighscore from a FirebaseDatabase and a User,
 * each taken from its own provider on every get. Nothing is cached here, so repeated get calls
 * fetch new arguments unless those providers cache.
 */
package de.galvira.tap.di.modules;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.galvira.tap.data.User;
import de.galvira.tap.data.firebase.Highscore;

import javax.inject.Provider;

public final class FirebaseModule_ProvidesHighscoreFactory implements Factory<Highscore> {
    private final FirebaseModule module;
    private final Provider<FirebaseDatabase> dbProvider;
    private final Provider<User> userProvider;

    public FirebaseModule_ProvidesHighscoreFactory(
        FirebaseModule module,
        Provider<FirebaseDatabase> dbProvider,
        Provider<User> userProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later with a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert dbProvider != null;
        this.dbProvider = dbProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public Highscore get() {
        return Preconditions.checkNotNull(
            module.providesHighscore(dbProvider.get(), userProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Highscore> create(
        FirebaseModule module,
        Provider<FirebaseDatabase> dbProvider,
        Provider<User> userProvider) {
        return new FirebaseModule_ProvidesHighscoreFactory(module, dbProvider, userProvider);
    }
}
