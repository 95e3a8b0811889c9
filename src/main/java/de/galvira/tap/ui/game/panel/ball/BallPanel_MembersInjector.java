/*
 * Fills the converter field of an already created BallPanel from a Dagger provider. The create
 * method and the constructor only store the provider, and injectMembers calls its get() each time
 * it runs.
 */
package de.galvira.tap.ui.game.panel.ball;

import dagger.MembersInjector;

import de.galvira.tap.util.DimensionConverter;

import javax.inject.Provider;

public final class BallPanel_MembersInjector implements MembersInjector<BallPanel> {
  private final Provider<DimensionConverter> converterProvider;

  public BallPanel_MembersInjector(Provider<DimensionConverter> converterProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  public static MembersInjector<BallPanel> create(Provider<DimensionConverter> converterProvider) {  
    return new BallPanel_MembersInjector(converterProvider);
  }

  @Override
  public void injectMembers(BallPanel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The injected value is whatever instance the provider's binding returns for this call.
    instance.converter = converterProvider.get();
  }
}
