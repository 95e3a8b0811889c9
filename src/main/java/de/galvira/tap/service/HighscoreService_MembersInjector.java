/*
 * Fills the realm and db fields of a HighscoreService from two providers. The component creates
 * this injector once and calls injectMembers for each service it injects.
 */
package de.galvira.tap.service;

import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class HighscoreService_MembersInjector implements MembersInjector<HighscoreService> {
    private final Provider<Realm> realmProvider;
    private final Provider<FirebaseDatabase> dbProvider;

    public HighscoreService_MembersInjector(Provider<Realm> realmProvider, Provider<FirebaseDatabase> dbProvider) {
        assert realmProvider != null;
        this.realmProvider = realmProvider;
        assert dbProvider != null;
        this.dbProvider = dbProvider;
    }

    public static MembersInjector<HighscoreService> create(Provider<Realm> realmProvider, Provider<FirebaseDatabase> dbProvider){
        return new HighscoreService_MembersInjector(realmProvider, dbProvider);
    }

    @Override
    public void injectMembers(HighscoreService instance) {
        // A null target is rejected up front, before either provider is asked for a value.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // Fields are set by direct assignment, so they must be visible from this package rather
        // than private.
        instance.realm = realmProvider.get();
        instance.db = dbProvider.get();
    }
}
