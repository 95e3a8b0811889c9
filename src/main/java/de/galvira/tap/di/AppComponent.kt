/*
 * Declares the application-wide Dagger graph for MainActivity, the menu, highscore, score and
 * settings fragments and the highscore list adapter. Dagger builds its implementation from the six
 * listed modules. Because the component is @Singleton, each @Singleton provider yields one
 * instance per built component, and every target injected through that component shares it.
 */
package de.galvira.tap.di

import dagger.Component
import de.galvira.tap.MainActivity
import de.galvira.tap.di.modules.AnalyticsModule
import de.galvira.tap.di.modules.FirebaseModule
import de.galvira.tap.di.modules.GameApiModule
import de.galvira.tap.di.modules.PreferenceModule
import de.galvira.tap.di.modules.RealmModule
import de.galvira.tap.di.modules.UtilsModule
import de.galvira.tap.ui.highscore.HighscoreFragment
import de.galvira.tap.ui.highscore.HighscoreListFragment
import de.galvira.tap.ui.highscore.HighscoreRecyclerAdapter
import de.galvira.tap.ui.menu.MenuFragment
import de.galvira.tap.ui.score.ScoreFragment
import de.galvira.tap.ui.settings.SettingsFragment
import javax.inject.Singleton

@Singleton
@Component(modules = [
    RealmModule::class,
    GameApiModule::class,
    UtilsModule::class,
    FirebaseModule::class,
    AnalyticsModule::class,
    PreferenceModule::class
])
interface AppComponent {
    fun inject(activity: MainActivity)
    fun inject(fragment: MenuFragment)
    fun inject(fragment: HighscoreFragment)
    fun inject(fragment: HighscoreListFragment)
    fun inject(fragment: ScoreFragment)
    fun inject(fragment: SettingsFragment)
    fun inject(adapter: HighscoreRecyclerAdapter)
}
