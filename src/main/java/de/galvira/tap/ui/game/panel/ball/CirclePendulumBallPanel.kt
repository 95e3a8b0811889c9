/*
 * Swings the ball around its start on a circle or ellipse whose radii grow over time, using sin
 * for x and cos for y. Each radius grows each second by its speed times the screen width, damped
 * by how many times update has been called.
 */
package de.galvira.tap.ui.game.panel.ball

import android.graphics.Point

import de.galvira.tap.ui.game.GameSurface
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class CirclePendulumBallPanel(center: Point, radius: Int, val x_screens_per_second: Double, val y_screens_per_second: Double) : BallPanel(center, radius) {

    var x_distance: Double = 0.0
    var y_distance: Double = 0.0
    var time_elapsed: Double = 0.0
    var times: Double = 0.0

    override fun update(millis: Int) {
        super.update(millis)
        times++
        time_elapsed += millis

        // 1/sqrt(times/4) equals 2/sqrt(times): the factor is 2 on the first call, 1 on the fourth
        // and 0.5 on the sixteenth, so growth slows with each call. Both axes scale by
        // SCREEN_WIDTH rather than screen_size.
        x_distance += (millis / 1000.0) * this.x_screens_per_second * GameSurface.SCREEN_WIDTH *1/sqrt(times/4)
        y_distance += (millis / 1000.0) * this.y_screens_per_second * GameSurface.SCREEN_WIDTH *1/sqrt(times/4)

        // Period is 2π seconds, about 6.3 s. The axes are a quarter turn apart, so the ball circles.
        center.x = (sin(time_elapsed / 1000.0) * x_distance).toInt() + start.x
        center.y = (cos(time_elapsed / 1000.0) * y_distance).toInt() + start.y
    }
}
