/*
 * Builds a GameResources object on each get() call from the Context fetched from the stored
 * provider. The create method wraps a provider in a new factory.
 */
package de.galvira.tap.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameResources_Factory implements Factory<GameResources> {
  private final Provider<Context> contextProvider;

  public GameResources_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GameResources get() {  
    // Nothing is cached here, so every call constructs a new object.
    return new GameResources(contextProvider.get());
  }

  public static Factory<GameResources> create(Provider<Context> contextProvider) {  
    return new GameResources_Factory(contextProvider);
  }
}
