/*
 * Moves the ball along an outward spiral around its start point. Each second, the distance from
 * start grows by centrifugal_screens_per_second times screen_size. At the same time the angle
 * turns rotations_per_second full turns per second, beginning at start_angle.
 */
package de.galvira.tap.ui.game.panel.ball

import android.graphics.Matrix
import android.graphics.Point

class CircleBallPanel(center: Point, radius: Int, val centrifugal_screens_per_second: Double, val start_angle : Double = 0.0, val rotations_per_second : Double = 1.0) : BallPanel(center, radius) {

    var distance = 0.0
    var time_elapsed = 0.0
    val rotate: Matrix = Matrix()

    override fun update(millis: Int) {
        super.update(millis)

        time_elapsed += millis

        distance += millis / 1000F * screen_size * this.centrifugal_screens_per_second

        // The angle is in degrees, as Matrix.setRotate expects; e.g. one rotation per second and
        // 250 ms elapsed give 90 plus start_angle.
        val angle = (( time_elapsed / 1000.0) * this.rotations_per_second*360 +this.start_angle)%360

        rotate.setRotate(
                angle.toFloat(),
                start.x.toFloat(),
                start.y.toFloat()
        )

        // A point distance to the right of start, rotated about start, becomes the new center.
        val f = floatArrayOf((start.x + distance).toFloat(), start.y.toFloat())

        rotate.mapPoints(f)

        center.x = f[0].toInt()
        center.y = f[1].toInt()
    }
}
