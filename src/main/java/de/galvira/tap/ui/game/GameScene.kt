/*
 * Holds the ring-shaped target line and the BallsManager, delays play for 600 ms after
 * construction, and decides hits and game over. A tap marks every unhit ball lying on the line as
 * hit and adds one point each; a tap that hits nothing ends the game. During update, any unhit
 * ball found outside the line also ends the game. Construction needs injection to succeed and
 * reads GameSurface.SCREEN_WIDTH and SCREEN_HEIGHT.
 */
package de.galvira.tap.ui.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.MotionEvent

import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.game.GameManager
import de.galvira.tap.ui.game.interfaces.GameObjectInterface
import de.galvira.tap.ui.game.interfaces.SceneInterface
import de.galvira.tap.ui.game.panel.TargetLinePanel
import de.galvira.tap.util.DimensionConverter
import de.galvira.tap.util.GameResources

import javax.inject.Inject

/**
 * Main Game Class that manages all Instances of Objects
 * in the game.
 *
 * Handles the touch interactions, the movement and
 * checks the position of the balls against the target line.
 *
 */
class GameScene : GameObjectInterface, SceneInterface {

    @Inject
    lateinit var converter: DimensionConverter
    @Inject
    lateinit var resources: GameResources
    @Inject
    lateinit var game_manager: GameManager
    @Inject
    lateinit var context: Context

    private val balls_manager: BallsManager
    private val target_line: TargetLinePanel
    private val TIMEOUT_START = 600L
    private var start_time: Long


    init {
        // Must run first, since the rest of init uses the injected fields.
        App.game.inject(this)

        val color = resources.getColor(R.color.blue_600)
        balls_manager = BallsManager(game_manager, converter, color)


        // create target line
        val target_radius = (Math.min(GameSurface.SCREEN_HEIGHT / 2, GameSurface.SCREEN_WIDTH / 2) * 0.9f).toInt()
        // Centred on screen; the radius is 90% of half the shorter side, e.g. 1080 by 1920 gives
        // min(540, 960) * 0.9 = 486 px.
        val target_center = Point(GameSurface.SCREEN_WIDTH / 2, GameSurface.SCREEN_HEIGHT / 2)
        val target_thickness = converter.toPixel(20f).toInt()
        val target_colors = resources.getIntArray(R.array.target_line_colors)
        target_line = TargetLinePanel(target_radius, target_center, target_thickness, target_colors)

        // A future timestamp; isGameStarted turns true once the clock passes it.
        start_time = System.currentTimeMillis() + TIMEOUT_START
    }

    /**
     * Game is started after the defined Timeout
     */
    private fun isGameStarted() = (start_time - System.currentTimeMillis() < 0)

    override fun onSceneTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Taps before the start delay are ignored.
                if (isGameStarted()) {
                    target_line.highlight()
                    var hit_a_ball = false
                    var increase = 0
                    // Every unhit ball on the line is hit by the same tap, not only the first one
                    // found.
                    for (i in balls_manager.balls.size - 1 downTo 0) {
                        val ball = balls_manager.balls[i]
                        if (!ball.hit) {
                            if (target_line.isOnLine(ball)) {
                                ball.hit = true
                                increase++
                                hit_a_ball = true
                            }
                        }
                    }
                    // Called even when increase is zero.
                    game_manager.increaseScore(increase)

                    if (!hit_a_ball) {
                        // no ball was touched, game over.
                        game_manager.setGameover()
                    }
                }
            }
        }
    }

    override fun update(millis: Int) {
        // Before the start only the line animates; after game over nothing updates.
        if (!isGameStarted()) {
            target_line.update(millis)
        } else if (!game_manager.isGameover()) {
            target_line.update(millis)
            balls_manager.update(millis)

            for (ball in balls_manager.balls) {
                if (!ball.hit) {
                    // The first escaped ball ends the game, and return skips the remaining checks
                    // for this frame.
                    if (target_line.isOutside(ball)) {
                        game_manager.setGameover()
                        return
                    }
                }
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // Clears the frame each time; balls are drawn last, so they appear over the line.
        canvas.drawColor(Color.WHITE)
        target_line.draw(canvas)
        balls_manager.draw(canvas)
    }
}
