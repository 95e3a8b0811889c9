/*
 * Plays a self-running demo with no input. It shows a ring centred on the screen and one ball at a
 * time. Each ball gets a random difficulty, is highlighted when it reaches the ring, and is
 * dropped once it leaves, after which a new one follows 300 ms later. The injected fields are
 * filled at the start of init, before hardness and colour read from them.
 */
package de.galvira.tap.ui.game

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.MotionEvent

import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.HardnessLevel
import de.galvira.tap.ui.game.interfaces.SceneInterface
import de.galvira.tap.ui.game.panel.TargetLinePanel
import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.util.DimensionConverter
import de.galvira.tap.util.GameResources
import de.galvira.tap.util.spawnAnyBall

import javax.inject.Inject
import kotlin.math.min

class PreviewScene : SceneInterface {
    /**
     * Milliseconds between one ball leaving and the next appearing, and also the delay before the
     * first ball.
     */
    private val NO_BALL_TIMEOUT: Int = 300
    private var ball_timeout: Int = NO_BALL_TIMEOUT

    @Inject
    lateinit var game_resources: GameResources

    @Inject
    lateinit var converter: DimensionConverter

    private val hardness: HardnessLevel
    private val ball_color: Int

    private val target_line: TargetLinePanel
    private var ball: BallPanel? = null

    init {
        App.game.inject(this)
        hardness = HardnessLevel(converter)
        ball_color = game_resources.getColor(R.color.blue_600)

        // On a 1080 by 1920 screen, min(960, 540) is 540, and 540 × 0.9 gives a radius of 486
        // pixels, keeping the ring inside the narrower side.
        val radius = (min(
            GameSurface.SCREEN_HEIGHT / 2,
            GameSurface.SCREEN_WIDTH / 2
        ) * 0.9f).toInt()
        val centerX = GameSurface.SCREEN_WIDTH / 2
        val centerY = GameSurface.SCREEN_HEIGHT / 2
        val center = Point(centerX, centerY)
        val lineWidth = converter.toPixel(20f).toInt()
        val target_colors = game_resources.getIntArray(R.array.target_line_colors)
        target_line = TargetLinePanel(radius, center, lineWidth, target_colors)
    }

    override fun update(millis: Int) {
        ball?.also {
            it.update(millis)
        }
        target_line.update(millis)

        // With 16 ms frames, 300 reaches -4 on the 19th frame, and a ball spawns on that same
        // frame.
        if(ball_timeout > 0) ball_timeout -= millis
        if (ball == null && ball_timeout <= 0) {
            // Level is 0 to 49, since Math.random stays below 1.
            hardness.set((Math.random() * 50).toInt())
            ball = spawnAnyBall(hardness)
            ball?.color = ball_color
        }
        // The hit guard makes the highlight fire only once per ball.
        if (ball != null && ball?.hit != true && target_line.isOnLine(ball!!)) {
            ball?.hit = true
            target_line.highlight()
        }
        // Clearing the ball restarts the countdown, so two balls never overlap.
        if (ball != null && target_line.isOutside(ball!!)){
            ball = null
            ball_timeout = NO_BALL_TIMEOUT
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)

        target_line.draw(canvas)
        ball?.draw(canvas)
    }

    override fun onSceneTouch(event: MotionEvent) {
    }
}
