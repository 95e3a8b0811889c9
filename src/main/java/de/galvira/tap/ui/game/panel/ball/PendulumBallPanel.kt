/*
 * Swings the ball back and forth along one straight line through start, because both axes use the
 * same sine. Each amplitude grows by its speed times screen_size, damped by 2/sqrt(times) per
 * call.
 */
package de.galvira.tap.ui.game.panel.ball

import android.graphics.Point
import kotlin.math.sin
import kotlin.math.sqrt

class PendulumBallPanel(center: Point, radius: Int, val x_screens_per_second: Double, val y_screens_per_second: Double) : BallPanel(center, radius) {

    var x_distance = 0.0
    var y_distance = 0.0
    var time_elapsed = 0.0
    var times = 0.0

    override fun update(millis: Int) {
        super.update(millis)

        times++

        time_elapsed += millis

        x_distance += (millis / 1000.0) * this.x_screens_per_second * screen_size*1/sqrt(times/4)
        y_distance += (millis / 1000.0) * this.y_screens_per_second * screen_size*1/sqrt(times/4)

        // The period is 2π seconds; the ball passes start at 0, π and 2π seconds of elapsed time.
        center.x = (sin(time_elapsed / 1000) * x_distance).toInt() + start.x
        center.y = (sin(time_elapsed / 1000) * y_distance).toInt() + start.y
    }
}
