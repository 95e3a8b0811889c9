/*
 * Fills the user field of an already created HighscoreRecyclerAdapter from a Dagger provider. The
 * constructor only stores the provider, and each injectMembers call fetches a User from it.
 */
package de.galvira.tap.ui.highscore;

import dagger.MembersInjector;

import de.galvira.tap.data.User;

import javax.inject.Provider;

public final class HighscoreRecyclerAdapter_MembersInjector implements MembersInjector<HighscoreRecyclerAdapter> {
  private final Provider<User> userProvider;

  public HighscoreRecyclerAdapter_MembersInjector(Provider<User> userProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<HighscoreRecyclerAdapter> create(Provider<User> userProvider) {  
    return new HighscoreRecyclerAdapter_MembersInjector(userProvider);
  }

  @Override
  public void injectMembers(HighscoreRecyclerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The adapter keeps whatever User instance the provider's binding supplies at injection time.
    instance.user = userProvider.get();
  }
}
