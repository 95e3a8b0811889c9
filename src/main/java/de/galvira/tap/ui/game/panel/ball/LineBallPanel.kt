/*
 * Moves the ball in a straight line at a constant velocity, given in multiples of the shorter
 * screen side per second.
 */
package de.galvira.tap.ui.game.panel.ball

import android.graphics.Point

open class LineBallPanel(center: Point, radius: Int, val x_screens_per_second: Double, val y_screens_per_second: Double) : BallPanel(center, radius) {

    override fun update(millis: Int) {
        super.update(millis)

        val vector_move_x = millis / 1000F * screen_size * this.x_screens_per_second
        val vector_move_y = millis / 1000F * screen_size * this.y_screens_per_second

        // E.g. 0.5 screens per second on a 1080 px side over 16 ms gives 8.64, and the sum is
        // truncated to an int.
        center.x = (center.x + vector_move_x).toInt()
        center.y = (center.y + vector_move_y).toInt()
    }
}
