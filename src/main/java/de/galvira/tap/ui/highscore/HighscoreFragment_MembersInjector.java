/*
 * Fills six dependency fields of an already created HighscoreFragment, each from its own Dagger
 * provider. The create method and the constructor only store the providers, so no dependency is
 * resolved until injectMembers runs. Each injection then calls every provider's get() once and
 * writes the results straight into the fragment's fields. The fields must therefore be reachable
 * from this package.
 */
package de.galvira.tap.ui.highscore;

import dagger.MembersInjector;

import de.galvira.tap.data.Analytics;
import de.galvira.tap.data.AppPreference;
import de.galvira.tap.data.firebase.Highscore;
import de.galvira.tap.data.services.GamePlayer;
import de.galvira.tap.data.services.GameServiceApi;

import io.realm.Realm;

import javax.inject.Provider;

public final class HighscoreFragment_MembersInjector implements MembersInjector<HighscoreFragment> {
  private final Provider<Realm> realmProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<GameServiceApi> game_apiProvider;

  private final Provider<GamePlayer> game_playerProvider;

  private final Provider<Highscore> highscoreProvider;

  private final Provider<AppPreference> prefsProvider;

  /**
   * Each assert runs only when JVM assertions are enabled, so without them a null provider is
   * stored as given.
   */
  public HighscoreFragment_MembersInjector(Provider<Realm> realmProvider, Provider<Analytics> analyticsProvider, Provider<GameServiceApi> game_apiProvider, Provider<GamePlayer> game_playerProvider, Provider<Highscore> highscoreProvider, Provider<AppPreference> prefsProvider) {  
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert game_apiProvider != null;
    this.game_apiProvider = game_apiProvider;
    assert game_playerProvider != null;
    this.game_playerProvider = game_playerProvider;
    assert highscoreProvider != null;
    this.highscoreProvider = highscoreProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<HighscoreFragment> create(Provider<Realm> realmProvider, Provider<Analytics> analyticsProvider, Provider<GameServiceApi> game_apiProvider, Provider<GamePlayer> game_playerProvider, Provider<Highscore> highscoreProvider, Provider<AppPreference> prefsProvider) {  
    return new HighscoreFragment_MembersInjector(realmProvider, analyticsProvider, game_apiProvider, game_playerProvider, highscoreProvider, prefsProvider);
  }

  @Override
  public void injectMembers(HighscoreFragment instance) {
    // Rejecting null here gives a clear message rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in order, so if a provider throws, the fields before it stay set and the
    // fields after it keep their old values.
    instance.realm = realmProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.game_api = game_apiProvider.get();
    instance.game_player = game_playerProvider.get();
    instance.highscore = highscoreProvider.get();
    instance.prefs = prefsProvider.get();
  }
}
