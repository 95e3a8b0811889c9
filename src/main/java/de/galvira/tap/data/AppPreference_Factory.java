/*
 * Builds a new AppPreference from the SharedPreferences its provider yields, once per get(). It
 * keeps no instance itself; DaggerAppComponent wraps it in DoubleCheck, so one component makes
 * only one AppPreference.
 */
package de.galvira.tap.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreference_Factory implements Factory<AppPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  public AppPreference_Factory(Provider<SharedPreferences> prefsProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppPreference get() {  
    return new AppPreference(prefsProvider.get());
  }

  public static Factory<AppPreference> create(Provider<SharedPreferences> prefsProvider) {  
    return new AppPreference_Factory(prefsProvider);
  }
}
