package de.galvira.tap.ui.game.panel.ball

import android.graphics.Point

class ZickZackBallPanel (
        center: Point, radius: Int,
        val x_screens_per_second: Double,
        val y_screens_per_second: Double,
        val amplitudes_distance: Double,
        val amplitudes_per_second: Double
) : BallPanel(center, radius) {
    var time_elapsed: Double = 0.0
    val ortho_x : Double
    val ortho_y : Double

    init {
        // Negating y and swapping components turns the travel direction (x, y) by 90 degrees, so
        // the wobble runs across the path, scaled to pixels by amplitudes_distance.
        ortho_x = -1 * y_screens_per_second * screen_size * amplitudes_distance
        ortho_y = x_screens_per_second * screen_size * amplitudes_distance
    }

    override fun update(millis: Int) {
        super.update(millis)


        // Position is recomputed from total elapsed time since start, so rounding to Int never
        // accumulates across frames.
        time_elapsed += millis
        val vector_x = time_elapsed/1000.0 * x_screens_per_second * screen_size
        val vector_y = time_elapsed/1000.0 * y_screens_per_second * screen_size

        // sine offset along the direction orthogonal to the movement
        val factor = Math.sin(time_elapsed/1000.0 * amplitudes_per_second*Math.PI)

        center.x = start.x + vector_x.toInt() + (ortho_x * factor).toInt()
        center.y = start.y + vector_y.toInt() + (ortho_y * factor).toInt()

    }

}
