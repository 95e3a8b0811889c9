/*
 * Copies one value from each of six providers into MainActivity's package-visible fields.
 * DaggerAppComponent builds this injector once through create(), passing its cached providers.
 * Each inject(MainActivity) call then runs injectMembers, which calls get() on every provider
 * again. Whether that yields the same object each time depends on the provider passed in, not on
 * this class.
 */
package de.galvira.tap;

import dagger.MembersInjector;

import de.galvira.tap.data.Analytics;
import de.galvira.tap.data.AppPreference;
import de.galvira.tap.data.firebase.Highscore;
import de.galvira.tap.data.services.GamePlayer;
import de.galvira.tap.data.services.GameServiceApi;
import de.galvira.tap.util.VibrateFeedback;

import javax.inject.Provider;

/**
 * Sets MainActivity's six injected fields, in the order they are declared.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppPreference> prefsProvider;

  private final Provider<GamePlayer> game_playerProvider;

  private final Provider<Highscore> highscoreProvider;

  private final Provider<GameServiceApi> games_apiProvider;

  private final Provider<VibrateFeedback> vibratorProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Without them a null provider is
   * stored, and the first injectMembers call fails with a NullPointerException at its get().
   */
  public MainActivity_MembersInjector(Provider<AppPreference> prefsProvider, Provider<GamePlayer> game_playerProvider, Provider<Highscore> highscoreProvider, Provider<GameServiceApi> games_apiProvider, Provider<VibrateFeedback> vibratorProvider, Provider<Analytics> analyticsProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert game_playerProvider != null;
    this.game_playerProvider = game_playerProvider;
    assert highscoreProvider != null;
    this.highscoreProvider = highscoreProvider;
    assert games_apiProvider != null;
    this.games_apiProvider = games_apiProvider;
    assert vibratorProvider != null;
    this.vibratorProvider = vibratorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * DaggerAppComponent calls this once in initialize and keeps the result for every
   * inject(MainActivity).
   */
  public static MembersInjector<MainActivity> create(Provider<AppPreference> prefsProvider, Provider<GamePlayer> game_playerProvider, Provider<Highscore> highscoreProvider, Provider<GameServiceApi> games_apiProvider, Provider<VibrateFeedback> vibratorProvider, Provider<Analytics> analyticsProvider) {  
    return new MainActivity_MembersInjector(prefsProvider, game_playerProvider, highscoreProvider, games_apiProvider, vibratorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is refused before any provider is asked, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the DoubleCheck providers DaggerAppComponent passes, each get() returns that
    // component's single instance. Two activities injected by one component therefore share all
    // six objects.
    instance.prefs = prefsProvider.get();
    instance.game_player = game_playerProvider.get();
    instance.highscore = highscoreProvider.get();
    instance.games_api = games_apiProvider.get();
    instance.vibrator = vibratorProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
