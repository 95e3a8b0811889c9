/*
 * Fills the converter field of an already created ScoreFragment from a Dagger provider. The
 * constructor only stores the provider, and the converter is fetched only when injectMembers runs.
 */
package de.galvira.tap.ui.score;

import dagger.MembersInjector;

import de.galvira.tap.util.DimensionConverter;

import javax.inject.Provider;

public final class ScoreFragment_MembersInjector implements MembersInjector<ScoreFragment> {
  private final Provider<DimensionConverter> converterProvider;

  public ScoreFragment_MembersInjector(Provider<DimensionConverter> converterProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  public static MembersInjector<ScoreFragment> create(Provider<DimensionConverter> converterProvider) {  
    return new ScoreFragment_MembersInjector(converterProvider);
  }

  @Override
  public void injectMembers(ScoreFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this converter is shared with other injected classes depends on the provider's
    // binding, not on this class.
    instance.converter = converterProvider.get();
  }
}
