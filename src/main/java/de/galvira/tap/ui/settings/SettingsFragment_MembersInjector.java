/*
 * Fills five dependency fields of an already created SettingsFragment, each from its own Dagger
 * provider. Construction only stores the providers. Each injectMembers call fetches one value from
 * every provider and writes it into the matching field, in the order the fields are listed. The
 * fields must be reachable from this package.
 */
package de.galvira.tap.ui.settings;

import dagger.MembersInjector;

import de.galvira.tap.data.Analytics;
import de.galvira.tap.data.AppPreference;
import de.galvira.tap.data.firebase.Highscore;
import de.galvira.tap.data.services.GamePlayer;
import de.galvira.tap.data.services.GameServiceApi;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<GameServiceApi> game_apiProvider;

  private final Provider<GamePlayer> game_playerProvider;

  private final Provider<AppPreference> prefsProvider;

  private final Provider<Highscore> highscoreProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Each assert runs only when JVM assertions are enabled, so without them a null provider is
   * stored as given.
   */
  public SettingsFragment_MembersInjector(Provider<GameServiceApi> game_apiProvider, Provider<GamePlayer> game_playerProvider, Provider<AppPreference> prefsProvider, Provider<Highscore> highscoreProvider, Provider<Analytics> analyticsProvider) {  
    assert game_apiProvider != null;
    this.game_apiProvider = game_apiProvider;
    assert game_playerProvider != null;
    this.game_playerProvider = game_playerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert highscoreProvider != null;
    this.highscoreProvider = highscoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<GameServiceApi> game_apiProvider, Provider<GamePlayer> game_playerProvider, Provider<AppPreference> prefsProvider, Provider<Highscore> highscoreProvider, Provider<Analytics> analyticsProvider) {  
    return new SettingsFragment_MembersInjector(game_apiProvider, game_playerProvider, prefsProvider, highscoreProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Rejecting null here gives a clear message rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment goes field by field, so if a provider throws, the fields written before it stay
    // set and the later ones are left unchanged.
    instance.game_api = game_apiProvider.get();
    instance.game_player = game_playerProvider.get();
    instance.prefs = prefsProvider.get();
    instance.highscore = highscoreProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
