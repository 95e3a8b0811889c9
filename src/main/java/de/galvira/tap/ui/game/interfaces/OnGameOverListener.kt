/*
 * Callback contract that hands a score to a listener when the game is over.
 */
package de.galvira.tap.ui.game.interfaces

interface OnGameOverListener {
    fun onGameOver(score: Int)
}
