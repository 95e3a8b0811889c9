/*
 * Fills the realm field of an already created HighscoreListFragment from a Dagger provider. The
 * provider is stored at construction and only queried when injectMembers runs.
 */
package de.galvira.tap.ui.highscore;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class HighscoreListFragment_MembersInjector implements MembersInjector<HighscoreListFragment> {
  private final Provider<Realm> realmProvider;

  public HighscoreListFragment_MembersInjector(Provider<Realm> realmProvider) {  
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<HighscoreListFragment> create(Provider<Realm> realmProvider) {  
    return new HighscoreListFragment_MembersInjector(realmProvider);
  }

  @Override
  public void injectMembers(HighscoreListFragment instance) {
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment receives whichever Realm instance the provider returns for this call.
    instance.realm = realmProvider.get();
  }
}
