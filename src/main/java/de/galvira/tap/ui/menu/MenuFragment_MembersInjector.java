/*
 * Fills the game_api field of an already created MenuFragment from a Dagger provider. The
 * constructor only stores the provider, and the service object is fetched when injectMembers runs.
 */
package de.galvira.tap.ui.menu;

import dagger.MembersInjector;

import de.galvira.tap.data.services.GameServiceApi;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<GameServiceApi> game_apiProvider;

  public MenuFragment_MembersInjector(Provider<GameServiceApi> game_apiProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert game_apiProvider != null;
    this.game_apiProvider = game_apiProvider;
  }

  public static MembersInjector<MenuFragment> create(Provider<GameServiceApi> game_apiProvider) {  
    return new MenuFragment_MembersInjector(game_apiProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once, so a reused fragment receives a new lookup each time it is
    // injected.
    instance.game_api = game_apiProvider.get();
  }
}
