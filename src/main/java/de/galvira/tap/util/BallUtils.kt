/*
 * Reports a ball as out only once its center is more than one diameter past any screen edge, so it
 * has fully left.
 */
package de.galvira.tap.util

import de.galvira.tap.ui.game.GameSurface
import de.galvira.tap.ui.game.panel.ball.BallPanel

fun isOutOfViewport(ball: BallPanel): Boolean {
    if (ball.center.x < 0 - ball.radius * 2 || ball.center.x > GameSurface.SCREEN_WIDTH + ball.radius * 2 || ball.center.y < 0 - ball.radius * 2 || ball.center.y > GameSurface.SCREEN_HEIGHT + ball.radius * 2) {
        return true
    }

    return false
}
