/*
 * Contract for a scene that is advanced by milliseconds, painted onto a canvas and given touch
 * events.
 */
package de.galvira.tap.ui.game.interfaces

import android.graphics.Canvas
import android.view.MotionEvent

interface SceneInterface {
    fun update(millis : Int)
    fun draw(canvas: Canvas)
    fun onSceneTouch(event : MotionEvent)
}
