/*
 * Runs a game loop on its own thread: each frame calls update with the milliseconds since the
 * previous frame, then draws onto a canvas locked from the surface holder. It then sleeps the rest
 * of a 33 ms budget (1000 / 30 in integer math), capping it near 30 frames per second.
 */
package de.galvira.tap.util

import android.graphics.Canvas
import android.view.SurfaceHolder

class GameLoopThread : Thread {
    private val MAX_FPS = 30
    // stores the surface manager
    private val surfaceholder: SurfaceHolder
    /**
     * Volatile so a change from another thread reaches the loop. It must be true before start(),
     * and clearing it ends the loop and skips any pending sleep.
     */
    @Volatile var running: Boolean = false
    private val draw: (c: Canvas) -> Unit
    private val update: (elapsedMillis: Int) -> Unit
    private var average_frame_millis: Long = 0
    var total_time: Long = 0
    var frame_count: Int = 0
    var start_time = System.nanoTime()
    var time_millis: Long = (1000 / MAX_FPS).toLong()
    var wait_time: Long = 0
    val target_time: Long = (1000 / MAX_FPS).toLong()


    constructor(surfaceholder: SurfaceHolder, update: (elapsedMillis: Int) -> Unit, draw: (c: Canvas) -> Unit) : super() {
        this.surfaceholder = surfaceholder
        this.update = update
        this.draw = draw
    }

    override fun run() {
        while (running && !Thread.interrupted()) {
            // Covers the whole previous iteration, sleep included; the first frame measures from
            // construction, when start_time was set.
            val diff_millis = (System.nanoTime() - start_time) / 1000000
            start_time = System.nanoTime()
            var canvas: Canvas? = null

            try {
                update(diff_millis.toInt())
                canvas = surfaceholder.lockCanvas()
                synchronized(surfaceholder) {
                    // Holds the holder's lock so other code synchronizing on it cannot interleave
                    // with drawing.
                    draw(canvas!!)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Unlocks and posts in finally, so a throwing draw still releases the canvas.
                if (canvas != null) {
                    try {
                        surfaceholder.unlockCanvasAndPost(canvas)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            time_millis = (System.nanoTime() - start_time) / 1000000
            // For example, 12 ms of work leaves 33 - 12 = 21 ms to sleep; at 33 ms or more, no
            // sleep happens.
            wait_time = target_time - time_millis

            try {
                if (wait_time > 0 && running) {
                    sleep(wait_time)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // sleep clears the interrupt flag; it is set again for the loop's check.
                interrupt()
            }

            total_time += System.nanoTime() - start_time
            frame_count++
            if (frame_count == MAX_FPS) {
                average_frame_millis = total_time / frame_count / 1E6.toLong()
                frame_count = 0
                total_time = 0
            }
        }
    }
}
