/*
 * Base moving ball that records its track, paints a circle and plays a hit animation that grows
 * and fades it. Subclasses move the ball by changing center in place after calling this update.
 * This update first appends the current center to the TailPanel trail, so the trail lags one frame
 * behind. start keeps a copy of the first center as the anchor for those motions. The hit
 * animation is timed by the wall clock from the moment hit was set, not by the millis passed to
 * update.
 */
package de.galvira.tap.ui.game.panel.ball

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Point

import de.galvira.tap.App
import de.galvira.tap.ui.game.GameSurface
import de.galvira.tap.ui.game.interfaces.GameObjectInterface
import de.galvira.tap.ui.game.panel.TailPanel
import de.galvira.tap.util.DimensionConverter

import javax.inject.Inject
import kotlin.math.min

open class BallPanel(val center: Point, var radius: Int) : GameObjectInterface {

    @Inject lateinit var converter : DimensionConverter

    init {
        // This must run before the later init block, which reads converter; property initializers
        // and init blocks run in declaration order.
        App.game.inject(this )
    }

    var animation_state = 0F
    var hit_start: Long = 0L

    /**
     * Any assignment, including false, restarts the animation clock.
     */
    var hit: Boolean = false
        set(value) {
            hit_start = System.currentTimeMillis()
            field = value
        }

    /**
     * The setter does not run for this initial value; the later init block applies it to the
     * paints.
     */
    var color: Int = Color.BLUE
        set(value) {
            field = value
            updateColor()
        }

    val start: Point = Point(center.x, center.y)
    val paint: Paint = Paint()
    val tail_paint: Paint = Paint()

    var draw_radius : Float = radius.toFloat()

    val track: TailPanel = TailPanel(tail_paint)

    /**
     * Shorter screen side, read once at construction; the subclass speeds are given as multiples
     * of it.
     */
    val screen_size: Int = min(GameSurface.SCREEN_WIDTH, GameSurface.SCREEN_HEIGHT)

    init {
        paint.isAntiAlias = true
        tail_paint.isDither = true
        tail_paint.style = Paint.Style.STROKE
        tail_paint.strokeJoin = Paint.Join.ROUND
        tail_paint.strokeWidth = converter.toPixel(1.25F)
        tail_paint.strokeCap = Paint.Cap.ROUND
        tail_paint.pathEffect = CornerPathEffect(converter.toPixel(2.5F))
        tail_paint.isAntiAlias = true

        updateColor()
    }

    private fun updateColor() {
        paint.color = this.color
        tail_paint.color = this.color
        // An animation_state of 0.5 gives a paint alpha of 127 and a tail alpha of (1-0.5)*127*0.8
        // = 50, so the tail fades faster than the ball.
        paint.alpha = 255-((this.animation_state )*255).toInt()
        this.tail_paint.alpha = ((1.0-this.animation_state)*paint.alpha*0.8).toInt()
    }

    override fun update(millis: Int) {
        if(hit) {
            val diff_millis = System.currentTimeMillis() - hit_start
            // Reaches 1 after 300 ms and is clamped there, so the drawn radius stops at twice
            // radius and the ball is fully transparent.
            this.animation_state = diff_millis / 300F

            if(this.animation_state>1) this.animation_state=1F

            this.draw_radius = radius+(radius* this.animation_state)

            updateColor()
        }

        track.add(Point(center.x, center.y))
    }

    override fun draw(canvas: Canvas) {
        track.draw(canvas)

        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), this.draw_radius, paint)
    }
}
