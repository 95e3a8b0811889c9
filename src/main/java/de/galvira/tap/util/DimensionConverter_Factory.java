/*
 * Builds a DimensionConverter on each get() call by passing it the Context fetched from the stored
 * provider. The create method wraps a provider in a new factory.
 */
package de.galvira.tap.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DimensionConverter_Factory implements Factory<DimensionConverter> {
  private final Provider<Context> contextProvider;

  public DimensionConverter_Factory(Provider<Context> contextProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DimensionConverter get() {  
    // No converter is cached here, so every call constructs a new one.
    return new DimensionConverter(contextProvider.get());
  }

  public static Factory<DimensionConverter> create(Provider<Context> contextProvider) {  
    return new DimensionConverter_Factory(contextProvider);
  }
}
