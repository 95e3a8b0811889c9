/*
 * Builds a new User around the FirebaseAuth its provider returns, once per get().
 * DaggerAppComponent wraps it in DoubleCheck, so each component makes one User and reuses it.
 */
package de.galvira.tap.data;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class User_Factory implements Factory<User> {
  private final Provider<FirebaseAuth> authProvider;

  public User_Factory(Provider<FirebaseAuth> authProvider) {  
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  @Override
  public User get() {  
    return new User(authProvider.get());
  }

  public static Factory<User> create(Provider<FirebaseAuth> authProvider) {  
    return new User_Factory(authProvider);
  }
}
