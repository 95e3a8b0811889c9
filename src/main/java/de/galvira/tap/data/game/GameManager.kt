/*
 * Holds one game session's score, game-over flag and hardness level as an injected singleton, so
 * every class that injects it shares the same state. Score changes and game over are pushed to the
 * optional listeners, and restart resets score, flag and hardness to level 1.
 */
package de.galvira.tap.data.game

import de.galvira.tap.data.HardnessLevel
import de.galvira.tap.ui.game.interfaces.OnGameOverListener
import de.galvira.tap.ui.score.OnScoreListener
import de.galvira.tap.util.DimensionConverter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GameManager @Inject constructor(
    converter: DimensionConverter
) {
    var score = 0
        private set
    var score_listener: OnScoreListener? = null

    val hardness = HardnessLevel(converter)

    var game_over_listener:OnGameOverListener? = null

    private var gameover: Boolean = false

    fun increaseScore(value: Int) {
        this.score += value
        this.score_listener?.let {
            it.onScoreUpdate(score)
        }
    }

    fun setGameover() {
        gameover = true
        game_over_listener?.let { it.onGameOver(score)}
    }

    fun isGameover() = gameover

    fun restart() {
        this.score = 0
        gameover = false
        hardness.set(1)
    }
}
