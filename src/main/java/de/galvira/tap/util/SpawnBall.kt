/*
 * Builds new ball panels that all start at the screen centre, with size and speed drawn at random
 * around the values of a HardnessLevel. spawnAnyBall draws a ball class from the level's list and
 * skips classes that already have as many un-hit balls as allowed. It then hands off to the
 * matching spawn function. Each spawn function takes signs and a split fraction from randomValues,
 * then adjusts size and speeds with the level's getDeviation.
 */
package de.galvira.tap.util

import android.graphics.Point
import de.galvira.tap.data.HardnessLevel
import de.galvira.tap.ui.game.GameSurface
import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.ui.game.panel.ball.CircleBallPanel
import de.galvira.tap.ui.game.panel.ball.LineBallPanel
import de.galvira.tap.ui.game.panel.ball.PendulumBallPanel
import de.galvira.tap.ui.game.panel.ball.ZickZackBallPanel

/**
 * Returns a sign for x and a sign for y, each -1 or 1 with even odds, plus a fraction rnd in [0,
 * 1) used to share speed between the axes.
 */
private fun randomValues(): Triple<Int,Int, Double> {
    val multiX = if (Math.random() < 0.5) -1 else 1
    val multiY = if (Math.random() < 0.5) -1 else 1
    val rnd = Math.random()
    return Triple(multiX, multiY, rnd)
}

fun spawnAnyBall(hardness: HardnessLevel, balls: List<BallPanel> = listOf()): BallPanel {
    var i = 0
    while (true) {
        // Math.random() is below 1, so the index is at most size - 1; an empty ball_types list
        // would throw here.
        val ball_type = hardness.ball_types[(Math.random() * hardness.ball_types.size).toInt()]
        val max_balls_per_type = hardness.get_max_balls_by_class(ball_type)
        // A negative maximum means no limit for this ball type
        if (max_balls_per_type >= 0 && balls.count { !it.hit && it::class == ball_type } >= max_balls_per_type) {
            // Only balls not yet hit whose class is exactly ball_type count toward the limit.
            // After more than 100 rejected draws the loop returns a line ball, ignoring its limit,
            // so it cannot spin forever when every type is full.
            i++
            if (i > 100) return spawnLineBall(hardness)
            continue
        }
        // Any class not matched below also falls back to a line ball.
        return when (ball_type) {
            LineBallPanel::class     -> spawnLineBall(hardness)
            PendulumBallPanel::class -> spawnPendulumBall(hardness)
            CircleBallPanel::class   -> spawnCircleBall(hardness)
            ZickZackBallPanel::class -> spawnZickZackBall(hardness)
            else                     -> spawnLineBall(hardness)
        }
    }
}

fun spawnLineBall(hardness: HardnessLevel): LineBallPanel {
    val(multiX, multiY, rnd) = randomValues()
    // Set Ball Dynamics
    val speedX = multiX * rnd * hardness.screens_per_second
    // rnd splits screens_per_second between the axes before deviation; for example, rnd 0.3 at 1.0
    // screens per second gives |x| 0.3 and |y| 0.7.
    val speedY = multiY * (1-rnd) * hardness.screens_per_second
    return LineBallPanel(
        Point(GameSurface.SCREEN_WIDTH / 2, GameSurface.SCREEN_HEIGHT / 2)
        , hardness.ball_radius     - hardness.getDeviation(hardness.ball_radius).toInt()
        , speedX                   - hardness.getDeviation(speedX)
        , speedY                   - hardness.getDeviation(speedY)
    )
}
fun spawnCircleBall(hardness: HardnessLevel): CircleBallPanel {
    val(multiX, _, _rnd) = randomValues()
    // Raises rnd to at least 0.2, so the centrifugal speed is at least a fifth of
    // screens_per_second; for example, 0.05 becomes 0.2.
    val rnd = if (_rnd < 0.2 ) 0.2 else _rnd
    // Set Ball Dynamics
    val centrifugal_screens_per_second = multiX * rnd * hardness.screens_per_second

    // The fourth argument is a random value in [0, 360).
    return CircleBallPanel(
        Point(GameSurface.SCREEN_WIDTH / 2, GameSurface.SCREEN_HEIGHT / 2)
        , hardness.ball_radius     -  hardness.getDeviation(hardness.ball_radius).toInt()
        , centrifugal_screens_per_second  + hardness.getDeviation(centrifugal_screens_per_second)   // Zentrifugalkraft
        , Math.random() * 360
        , hardness.rotations_per_second - hardness.getDeviation(hardness.rotations_per_second)
    )
}
fun spawnZickZackBall(hardness: HardnessLevel): ZickZackBallPanel {
    val(multiX, multiY, rnd) = randomValues()
    // Set Ball Dynamics
    val speedX = multiX * rnd * hardness.screens_per_second
    val speedY = multiY * (1-rnd) * hardness.screens_per_second
    // Speeds are split the same way as for a line ball; the two amplitude values come from the
    // level unchanged.
    return ZickZackBallPanel(
        Point(GameSurface.SCREEN_WIDTH / 2, GameSurface.SCREEN_HEIGHT / 2)
        , hardness.ball_radius - hardness.getDeviation(hardness.ball_radius * hardness.getDeviation()).toInt()
        , speedX               - hardness.getDeviation(speedX)
        , speedY               - hardness.getDeviation(speedY)
        , hardness.amplitudes_distance
        , hardness.amplitudes_per_seconds
    )
}

fun spawnPendulumBall(hardness: HardnessLevel): PendulumBallPanel {
    // The split is swapped relative to a line ball: x takes (1 - rnd) and y takes rnd. Deviation
    // is taken from the full screens_per_second, not from the split speed.
    val(multiX, multiY, rnd) = randomValues()
    // Set Ball Dynamics
    return PendulumBallPanel(
        Point(GameSurface.SCREEN_WIDTH / 2, GameSurface.SCREEN_HEIGHT / 2)
        , hardness.ball_radius    - hardness.getDeviation(hardness.ball_radius).toInt()
        , (multiX * (1-rnd) * hardness.screens_per_second   - hardness.getDeviation(hardness.screens_per_second))
        , (multiY * rnd     * hardness.screens_per_second   - hardness.getDeviation(hardness.screens_per_second))
    )
}
