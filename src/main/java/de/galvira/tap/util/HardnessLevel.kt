/*
 * Maps one integer difficulty level to game tuning values: hit tolerance, spawn rate and ball
 * caps, which ball panel kinds appear, screen and rotation speeds, and ball radius in pixels. Each
 * tuning property is a getter that looks up the current level on every read, so a call to set or
 * increase takes effect at once. Levels above a table's highest range fall to its else branch.
 */
package de.galvira.tap.util

import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.ui.game.panel.ball.CircleBallPanel
import de.galvira.tap.ui.game.panel.ball.LineBallPanel
import de.galvira.tap.ui.game.panel.ball.PendulumBallPanel
import kotlin.reflect.KClass

/**
 * @property deviation The near hit deviation in percentage
 */
class HardnessLevel(val converter: DimensionConverter) {
    /**
     * Starts at 1 and changes only through set and increase.
     */
    private var hardness_level: Int = 1

    /**
     * Sets the internal hardness level the the given value.
     * Values below 1 are treated as level 1.
     *
     * @param level The new hardness level
     */
    fun set(level: Int) {
        // Clamps non-positive input, so set(0) and set(-5) both give 1, while set(7) keeps 7.
        hardness_level = if (level <= 0) 1 else level
    }

    /**
     * Increases the internal hardness level with one step, starting by 1.
     */
    fun increase() {
        // Has no upper cap; for example, at level 200 deviation falls to its else branch and
        // yields 0.25.
        hardness_level++
    }

    /**
     * Percentage on how near the target must be to get a hit
     */
    val deviation: Double get() = when (hardness_level) {
        in 141..180 -> 0.2
        in 111..140 -> 0.17
        in  91..110 -> 0.16
        in  61..90 -> 0.15
        in  41..60 -> 0.12
        in  21..40 -> 0.1
        in   5..20 -> 0.06
        in   1..4 -> 0.04
        else -> 0.25
    }

    /**
     * Uses the same level ranges as max_balls, so the two rise together; level 7 gives 0.6 balls
     * per second and 4 balls.
     */
    val balls_per_second: Double get() = when (hardness_level) {
        in 131..150 -> 1.2
        in 101..130 -> 1.1
        in  61..100 -> 1.0
        in  41..60 -> 0.9
        in  21..40 -> 0.8
        in  11..20 -> 0.7
        in   5..10 -> 0.6
        in   1..4 -> 0.5
        else -> 1.3
    }
    val max_balls: Int get() = when (hardness_level) {
        in 131..150 -> 10
        in 101..130 -> 9
        in  61..100 -> 8
        in  41..60 -> 7
        in  21..40 -> 6
        in  11..20 -> 5
        in   5..10 -> 4
        in   1..4 -> 3
        else -> 11
    }

    /**
     * Returns the max balls in the screen by class, -1 for line balls and unknown classes
     */
    fun get_max_balls_by_class(kClass: KClass<out BallPanel>): Int = when (kClass) {
        // Pendulum balls are offered only from level 21 (see ball_types), so through level 29 at
        // most one is allowed; above 100 the cap is 5.
        PendulumBallPanel::class -> when (hardness_level) {
            in 61..100 -> 4
            in 41..60 -> 3
            in 30..40 -> 2
            in 1..29 -> 1
            else -> 5
        }
        // Above level 50 the else branch gives 5.
        CircleBallPanel::class -> when (hardness_level) {
            in 41..50 -> 4
            in 31..40 -> 3
            in 21..30 -> 2
            in 1..20 -> 1
            else -> 5
        }
        LineBallPanel::class -> -1
        else -> -1
    }
    /**
     * Levels 21 and higher, the else branch, get all three kinds; level 15 gets line and circle.
     */
    val ball_types: List<KClass<out BallPanel>> get() = when (hardness_level) {
        in 10..20 -> listOf(LineBallPanel::class, CircleBallPanel::class)
        in 1..9 -> listOf(LineBallPanel::class)
        else -> listOf(LineBallPanel::class, CircleBallPanel::class, PendulumBallPanel::class)
    }

    val screens_per_second: Double get() = when (hardness_level) {
        in 151..170 -> 0.6
        in 121..150 -> 0.5
        in 106..120 -> 0.4
        in  91..105 -> 0.3
        in  71..90 -> 0.28
        in  61..70 -> 0.24
        in  51..60 -> 0.2
        in  31..50 -> 0.17
        in  21..30 -> 0.15
        in  11..20 -> 0.13
        in   2..10 -> 0.11
        in   1..1 -> 0.1
        else -> 0.7
    }

    /**
     * Level 15 falls in both 15..20 and 10..15, and when takes the first match, so it gives 0.24.
     */
    val rotations_per_second: Double get() = when (hardness_level) {
        in 151..170 -> 0.58
        in 121..150 -> 0.5
        in 106..120 -> 0.45
        in  91..105 -> 0.4
        in  71..90 -> 0.37
        in  61..70 -> 0.33
        in  51..60 -> 0.3
        in  31..50 -> 0.28
        in  21..30 -> 0.26
        in  15..20 -> 0.24
        in  10..15 -> 0.22
        in   1..9 -> 0.2
        else -> 0.6
    }

    /**
     * toInt truncates the converted size; level 19 uses 10.0f and level 20 uses 8.5f.
     */
    val ball_radius: Int get() = when (hardness_level) {
        in 61..100 -> converter.toPixel(6.5f).toInt()
        in 41..60 -> converter.toPixel(7.5f).toInt()
        in 20..40 -> converter.toPixel(8.5f).toInt()
        in 1..19 -> converter.toPixel(10.0f).toInt()
        else -> converter.toPixel(6.0f).toInt()
    }
}
