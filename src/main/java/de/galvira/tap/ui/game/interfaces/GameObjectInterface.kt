/*
 * Contract for anything the game advances by elapsed milliseconds and then paints onto a canvas.
 */
package de.galvira.tap.ui.game.interfaces

import android.graphics.Canvas

interface GameObjectInterface {
    fun update(millis : Int)
    fun draw(canvas: Canvas)
}
