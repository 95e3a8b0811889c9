/*
 * Spawns balls over time, moves and draws them, and drops those that leave the viewport. Each
 * update advances every ball, then, once the spawn interval has passed and the unhit balls number
 * fewer than the hardness's max_balls, spawns one ball, raises the hardness and works out the next
 * interval. The balls list is read directly by GameScene for hit and miss checks.
 */
package de.galvira.tap.ui.game

import android.graphics.Canvas

import de.galvira.tap.data.game.GameManager
import de.galvira.tap.ui.game.interfaces.GameObjectInterface
import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.util.DimensionConverter
import de.galvira.tap.util.isOutOfViewport
import de.galvira.tap.util.spawnAnyBall

/**
 * [BallsManager] manages the spawning, movement and counting
 * of the balls.
 */
class BallsManager(
        val game_manager: GameManager,
        val converter: DimensionConverter,
        val ball_color: Int
) : GameObjectInterface {

    private var last_ball_spawn = System.currentTimeMillis()
    /**
     * Starts at zero, so the first update may spawn a ball at once.
     */
    private var till_next_spawn = 0.0

    val balls = ArrayList<BallPanel>()

    private fun getHardness() = game_manager.hardness

    private fun spawnBall() {
        last_ball_spawn = System.currentTimeMillis()
        val hardness = getHardness()
        val ball = spawnAnyBall(hardness, balls)
        ball.color = ball_color
        balls.add(ball)
    }

    override fun update(millis: Int) {
        balls.forEach {
            it.update(millis)
        }

        if (System.currentTimeMillis() - last_ball_spawn > till_next_spawn) {
            val hardness = getHardness()
            // Balls already hit do not count toward the cap.
            if (balls.count { !it.hit } < hardness.max_balls) {
                spawnBall()
                hardness.increase()

                // reset time
                last_ball_spawn = System.currentTimeMillis()
                // Next wait in milliseconds, e.g. balls_per_second 2 and deviation 50 give 500 -
                // 100 = 400.
                till_next_spawn = (1000 / hardness.balls_per_second
                        - hardness.getDeviation() * hardness.balls_per_second)
            }
        }

        // Walks backwards so that removeAt does not shift unvisited balls and skip one.
        for (i in balls.size - 1 downTo 0) {
            val ball = balls[i]
            if (isOutOfViewport(ball)) {
                balls.removeAt(i)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        for (i in 0 until balls.size) {
            val ball = balls[i]
            ball.draw(canvas)
        }
    }
}
