/*
 * Draws a trail behind a moving object from a history of points kept newest first. The owner
 * pushes one point per frame through add, and draw joins up to length of the most recent points
 * into line segments. update does nothing, so the trail changes only as points are added.
 */
package de.galvira.tap.ui.game.panel

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point

import de.galvira.tap.ui.game.interfaces.GameObjectInterface

class TailPanel(val paint: Paint) : GameObjectInterface {

    var points: ArrayList<Point> = arrayListOf()
    var length = 15

    fun add(point: Point) {
        points.add(0, point)
    }

    override fun update(millis: Int) {

    }

    override fun draw(canvas: Canvas) {
        if (points.size > 1) {
            val path = Path()
            // With more than length points it takes length of them, otherwise all but the oldest;
            // e.g. 3 points give count 2 and one segment, while 20 points give 15 points and 14
            // segments.
            val count = if (points.size > length) length else points.size - 1
            val list = points.subList(0, count)

            // Walks from older to newer, so each segment joins a point to the one recorded after
            // it.
            for (i in list.size - 1 downTo 1) {
                path.moveTo(list[i].x.toFloat(), list[i].y.toFloat())
                path.lineTo(list[i - 1].x.toFloat(), list[i - 1].y.toFloat())
            }

            canvas.drawPath(path, paint)
        }
    }
}
