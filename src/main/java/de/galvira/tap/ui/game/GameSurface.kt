/*
 * Hosts the game on an Android surface: it builds a play scene and a preview scene, and once the
 * surface exists it hands its own update and draw methods to a loop it starts. The isPreview flag
 * picks which scene receives updates and draws, and whether the play scene gets touches. isPaused
 * only blocks updates, so scenes are still drawn while paused. Listener setters, exit and restart
 * forward to the injected game manager.
 */
package de.galvira.tap.ui.game

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import de.galvira.tap.App
import de.galvira.tap.data.game.GameManager
import de.galvira.tap.ui.game.interfaces.OnGameOverListener
import de.galvira.tap.ui.score.OnScoreListener
import de.galvira.tap.util.GameLoopThread

import javax.inject.Inject

class GameSurface(context: Context) : SurfaceView(context), SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Shared screen size, read by PreviewScene to place its ring; while still zero, a scene gets a
     * radius of 0 at the origin.
     */
    companion object {
        var SCREEN_WIDTH: Int = 0
        var SCREEN_HEIGHT: Int = 0

        var SCREEN_WIDTH_DP: Float = 0f
        var SCREEN_HEIGHT_DP: Float = 0f
    }

    @Inject
    lateinit var game_manager: GameManager

    private lateinit var thread: GameLoopThread

    /**
     * Checked only in update, so a paused game keeps being drawn but does not advance.
     */
    var isPaused = false
    var isPreview = false

    private var game_scene: GameScene
    private var preview_scene: PreviewScene

    fun setGameOverListener(listener: OnGameOverListener) {
        game_manager.game_over_listener = listener
    }

    fun setOnScoreListener(listener: OnScoreListener) {
        game_manager.score_listener = listener
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun exit() {
        game_manager.setGameover()
    }

    init {
        // The game component must exist before this injection and before the scenes below, since
        // PreviewScene also injects itself from App.game.
        App.initGameComponent(context)
        App.game.inject(this)

        Log.d("GameSurface", "Build ${Build.VERSION.SDK_INT} >= ${Build.VERSION_CODES.O}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.focusable = View.FOCUSABLE
        }

        holder.addCallback(this)
        setOnTouchListener(this)
        game_scene = GameScene()
        preview_scene = PreviewScene()
    }

    /**
     * Both scenes are rebuilt so that no panels or timers from the previous round survive.
     */
    fun restart() {
        game_manager.restart()
        game_scene = GameScene()
        preview_scene = PreviewScene()
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder?, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder?) {
        // A new loop is made on every surface creation and replaces the previous one in the field.
        thread = GameLoopThread(holder, ::update, ::draw)
        thread.running = true
        thread.start()
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder?) {
        var retry = true
        while (retry) {
            try {
                // Clears the running flag and waits for the loop to end its frame, so that no canvas
                // is locked or posted on the surface once it is gone.
                thread.running = false
                thread.join()
            } catch (e: Exception) {
                // A failed join is printed and teardown continues anyway.
                e.printStackTrace()
            }
            retry = false
            thread.interrupt()
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (!isPreview) {
            if (!game_manager.isGameover()) {
                game_scene.onSceneTouch(event!!)
            }
        }
        // Always returns true, so the view consumes the event and keeps receiving the rest of the
        // gesture.
        return true
    }

    /**
     * The loop passes the elapsed milliseconds, and only the active scene advances.
     */
    private fun update(millis: Int) {
        if (!isPaused) {
            if (isPreview) {
                preview_scene.update(millis)
            } else {
                game_scene.update(millis)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (isPreview) {
            preview_scene.draw(canvas)
        } else {
            game_scene.draw(canvas)
        }
    }
}
