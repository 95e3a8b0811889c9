/*
 * Builds a new GameManager from the DimensionConverter its provider supplies, once per get().
 * DaggerGameplayComponent wraps both providers in DoubleCheck, so one gameplay component holds one
 * GameManager and shares its converter with the scenes.
 */
package de.galvira.tap.data.game;

import de.galvira.tap.util.DimensionConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameManager_Factory implements Factory<GameManager> {
  private final Provider<DimensionConverter> converterProvider;

  public GameManager_Factory(Provider<DimensionConverter> converterProvider) {  
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public GameManager get() {  
    return new GameManager(converterProvider.get());
  }

  public static Factory<GameManager> create(Provider<DimensionConverter> converterProvider) {  
    return new GameManager_Factory(converterProvider);
  }
}
