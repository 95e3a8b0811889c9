/*
 * Draws a target ring and tests balls against it. A circle of radius in the state color is covered
 * by a white disc of radius minus width, which leaves a band width pixels wide. The tests combine
 * isColliding and isContaining on the outer and inner radii. highlight starts a timer that update
 * runs down each frame, fading the band back to the default color. Outside a highlight, update
 * sets the default color again on every frame.
 */
package de.galvira.tap.ui.game.panel

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point

import de.galvira.tap.ui.game.interfaces.GameObjectInterface
import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.util.isColliding
import de.galvira.tap.util.isContaining

class TargetLinePanel(val radius: Int, val center: Point, val width: Int, val colors: IntArray) : GameObjectInterface {

    /**
     * The state constants index into colors, which must hold the default, highlight and outside
     * colors in that order.
     */
    companion object {
        val STATE_DEFAULT = 0
        val STATE_HIGHLIGHT = 1
        val STATE_OUTSIDE = 2
        val ANIMATION_TIME_HIGHLIGHT = 350
    }

    var highlight_time = 0

    private val outer_paint = Paint()
    private val inner_paint = Paint()

    private val inner_radius get() = this.radius - this.width

    init {
        this.outer_paint.color = this.colors[STATE_DEFAULT]
        this.inner_paint.color = Color.WHITE

        this.outer_paint.isAntiAlias = true
        this.inner_paint.isAntiAlias = true

        if (this.colors.size != 3) throw Exception("Color list needs to have three items for default, highlight and outside state")
    }

    /**
     * Lasts only until the next update outside a highlight, which puts the default color back.
     */
    fun setColorState(state: Int) {
        this.outer_paint.color = this.colors[state]
    }

    /**
     * True when the ball overlaps the outer circle and isContaining does not report it inside the
     * inner circle.
     */
    fun isOnLine(ball: BallPanel): Boolean {
        return isColliding(ball.center, ball.radius, this.center, this.radius) && !isContaining(this.center, this.inner_radius, ball.center, ball.radius)
    }

    /**
     * True when the ball collides with neither the outer circle nor the inner circle.
     */
    fun isOutside(ball: BallPanel): Boolean {
        return !isColliding(ball.center, ball.radius, this.center, this.radius) && !isColliding(ball.center, ball.radius, this.center, this.inner_radius)
    }

    override fun update(millis: Int) {
        if (this.highlight_time > 0) {
            // The blend factor is cos(highlight_time/350). It is about 0.54 right after highlight
            // and rises to 1 as the timer reaches zero, so the color starts roughly halfway
            // between highlight and default and ends on default.
            this.outer_paint.color = calculateColor(
                    this.colors[STATE_HIGHLIGHT],
                    this.colors[STATE_DEFAULT],
                    Math.cos(this.highlight_time / ANIMATION_TIME_HIGHLIGHT.toDouble()).toFloat()
            )

            // This can drop below zero; the next update then takes the else branch and snaps back
            // to default.
            this.highlight_time -= millis
        } else {
            this.highlight_time = 0
            this.outer_paint.color = this.colors[STATE_DEFAULT]
        }

    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(this.center.x.toFloat(), this.center.y.toFloat(), this.radius.toFloat(), this.outer_paint)
        canvas.drawCircle(this.center.x.toFloat(), this.center.y.toFloat(), this.inner_radius.toFloat(), this.inner_paint)
    }

    fun highlight() {
        this.highlight_time = ANIMATION_TIME_HIGHLIGHT
    }

    /**
     * Blends each HSV component linearly: t 0 gives currColor and t 1 gives nextColor. Hue is not
     * wrapped, so red (0) to magenta (300) at t 0.5 gives hue 150. HSVToColor returns a fully
     * opaque color.
     */
    fun calculateColor(currColor: Int, nextColor: Int, t: Float): Int {
        val from = FloatArray(3)
        val to = FloatArray(3)

        Color.colorToHSV(currColor, from)
        Color.colorToHSV(nextColor, to)

        val hsv = floatArrayOf(
                (1F - t) * from[0] + t * to[0],
                (1F - t) * from[1] + t * to[1],
                (1F - t) * from[2] + t * to[2]
        )

        return Color.HSVToColor(hsv)
    }
}
