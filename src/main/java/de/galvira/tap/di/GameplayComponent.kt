/*
 * Builds a separate Dagger graph for the game screen, its scenes, surface and ball panel. It holds
 * only GameModule's context and resources plus Analytics, and its @Singleton Analytics is a
 * different object from the one AppComponent builds.
 */
package de.galvira.tap.di

import dagger.Component
import de.galvira.tap.di.modules.AnalyticsModule
import de.galvira.tap.di.modules.GameModule
import de.galvira.tap.ui.game.GameFragment
import de.galvira.tap.ui.game.GameScene
import de.galvira.tap.ui.game.GameSurface
import de.galvira.tap.ui.game.PreviewScene
import de.galvira.tap.ui.game.panel.ball.BallPanel
import javax.inject.Singleton

@Singleton
@Component(modules = [
    GameModule::class,
    AnalyticsModule::class
])
interface GameplayComponent {
    fun inject(fragment: GameFragment)
    fun inject(ball: BallPanel)
    fun inject(scene: GameScene)
    fun inject(scene: PreviewScene)
    fun inject(surface: GameSurface)
}
