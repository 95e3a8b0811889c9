/*
 * Turns a mutable difficulty level into gameplay tuning values: deviation from the middle, ball
 * rate, ball counts, allowed ball types, speeds, amplitudes and ball radius. Each getter looks the
 * level up in a range table at call time, so after set or increase every later read reflects the
 * new level. Levels past the last range fall to the else branch, which holds the hardest value.
 */
package de.galvira.tap.data

import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.ui.game.panel.ball.CircleBallPanel
import de.galvira.tap.ui.game.panel.ball.LineBallPanel
import de.galvira.tap.ui.game.panel.ball.PendulumBallPanel
import de.galvira.tap.ui.game.panel.ball.ZickZackBallPanel
import de.galvira.tap.util.DimensionConverter

import kotlin.reflect.KClass

class HardnessLevel(val converter: DimensionConverter){

    /**
     * Starts at 1, and only set and increase change it.
     */
    private var hardness_level: Int = 1

    /**
     * The Float and Int overloads widen the value and delegate to the Double version.
     */
    fun getDeviation(value: Float) = getDeviation(value.toDouble())

    fun getDeviation(value: Int) = getDeviation(value.toDouble())

    /**
     * random offset with random sign, at most half of the value scaled by the current deviation
     */
    fun getDeviation(value: Double): Double{
        // Example at level 10: deviation 0.06 and value 1000 give a magnitude in [0, 30), and a
        // second random draw picks the sign, so the result lies between -30 and 30.
        val i = getDeviation() * Math.random() * value / 2
        return (if(Math.random() >= 0.5) -1 else 1) * i
    }


    fun set(level: Int){
        // Zero or negative levels are clamped to 1, so set(0) and set(-3) both give level 1.
        hardness_level = if(level <= 0) 1 else level
    }

    fun increase(){
        // There is no upper bound, so past the end of a table each getter keeps returning its else
        // value.
        hardness_level++
    }

    /**
     * the higher the hardness level is to harder it gets
     * the smaller the value to closer the result is to the middle of the screen
     */
    fun getDeviation(): Double{
        // Level 30 falls in 21..40 and yields 0.1, and any level above 180 yields 0.25.
        return when(hardness_level) {
            in 1..4 -> 0.04
            in 5..20 -> 0.06
            in 21..40 -> 0.1
            in 41..60 -> 0.12
            in 61..90 -> 0.15
            in 91..110 -> 0.16
            in 111..140 -> 0.17
            in 141..180 -> 0.2
            else -> 0.25
        }
    }

    /**
     * the higher the hardness level is to faster the ball is thrown on the screen
     */
    val balls_per_second: Double
        get(){
            // Example: level 8 gives 0.55 balls per second, and levels above 190 give 1.1.
            return when(hardness_level){
                in 1..5 -> 0.5
                in 6..10 -> 0.55
                in 11..20 -> 0.6
                in 21..40 -> 0.65
                in 41..60 -> 0.7
                in 61..100 -> 0.75
                in 101..130 -> 0.8
                in 131..150 -> 0.85
                in 151..170 -> 0.9
                in 171..180 -> 0.95
                in 181..190 -> 1.0
                else -> 1.1
            }
        }


    /**
     * the higher the hardness raises the max count of balls of the same type
     */
    val max_balls: Int
        get(){
            // Level 25 allows 5, and levels above 170 allow 13.
            return when(hardness_level){
                in 1..5 -> 3
                in 6..15 -> 4
                in 16..30 -> 5
                in 31..60 -> 6
                in 61..80 -> 7
                in 81..100 -> 8
                in 101..130 -> 9
                in 131..150 -> 10
                in 151..160 -> 11
                in 161..170 -> 12
                else -> 13
            }
        }


    fun get_max_balls_by_class(kClass: KClass<out BallPanel>): Int{
        // Stays -1 for LineBallPanel and for any class not listed, so callers cannot tell those
        // two cases apart by the result.
        var value = -1

        // Example at level 45: CircleBallPanel gets 3, ZickZackBallPanel 2 and PendulumBallPanel
        // 1. Each type's limit becomes nonzero at the level where ball_types first lists it (11,
        // 21 and 41).
        if(kClass == LineBallPanel::class) value = -1
        else if(kClass == CircleBallPanel::class) value = when(hardness_level){
                in 1..10 -> 0
                in 11..20 -> 1
                in 21..40 -> 2
                in 41..60 -> 3
                in 61..80 -> 4
                in 81..90 -> 5
                in 91..110 -> 6
                else -> 7
            }
        else if(kClass == ZickZackBallPanel::class) value = when(hardness_level){
                in 1..20 -> 0
                in 21..30 -> 1
                in 31..50 -> 2
                in 51..80 -> 3
                in 81..90 -> 4
                in 91..100 -> 5
                in 101..110 -> 6
                else -> 7
            }
        else if(kClass == PendulumBallPanel::class) value = when(hardness_level){
                in 1..40 -> 0
                in 41..50 -> 1
                in 51..60 -> 2
                in 61..90 -> 3
                in 91..120 -> 4
                else -> 5
            }

        return value
    }

    /**
     * the ball types that may appear at the current hardness level
     */
    val ball_types: List<KClass<out BallPanel>>
        get(){
            // LineBallPanel is in every list, and from level 41 on all four types are returned.
            return when(hardness_level){
                in 1..10 -> listOf(LineBallPanel::class)
                in 11..20  -> listOf(LineBallPanel::class, CircleBallPanel::class)
                in 21..40  -> listOf(LineBallPanel::class, CircleBallPanel::class, ZickZackBallPanel::class)
                else -> listOf(LineBallPanel::class, CircleBallPanel::class, PendulumBallPanel::class, ZickZackBallPanel::class)
            }
        }

    val screens_per_second: Double
        get(){
            return when(hardness_level){
                // Only level 1 uses 0.1, while level 2 gets 0.11.
                1 -> 0.1
                in 2..10 -> 0.11
                in 11..20 -> 0.13
                in 21..30 -> 0.15
                in 31..50 -> 0.17
                in 51..60 -> 0.2
                in 61..70 -> 0.24
                in 71..90 -> 0.28
                in 91..105 -> 0.3
                in 106..120 -> 0.34
                in 121..150 -> 0.4
                in 151..170 -> 0.45
                else -> 0.5
            }
        }

    val rotations_per_second: Double
        get(){
            // Level 12 gives 0.22, and above 170 the rate stays at 0.55.
            return when(hardness_level){
                in 1..9 -> 0.2
                in 10..14 -> 0.22
                in 15..20 -> 0.24
                in 21..30 -> 0.26
                in 31..50 -> 0.28
                in 51..60 -> 0.3
                in 61..70 -> 0.33
                in 71..90 -> 0.36
                in 91..105 -> 0.39
                in 106..120 -> 0.43
                in 121..150 -> 0.47
                in 151..170 -> 0.51
                else -> 0.55
            }
        }

    val amplitudes_distance: Double
        get(){
            // Stays at 0.45 through level 60, then grows to 0.65 above 180.
            return when(hardness_level){
                in 1..60 -> 0.45
                in 61..80 -> 0.5
                in 81..100 -> 0.52
                in 101..120 -> 0.54
                in 121..140 -> 0.58
                in 141..160 -> 0.6
                in 161..180 -> 0.63
                else -> 0.65
            }
        }

    val amplitudes_per_seconds: Double
        get(){
            // Stays at 0.8 up to level 40 and reaches 1.0 above 130.
            return when(hardness_level){
                in 1..40 -> 0.8
                in 41..50 -> 0.82
                in 51..60 -> 0.85
                in 61..80 -> 0.9
                in 81..100 -> 0.92
                in 101..130 -> 0.95
                else -> 1.0
            }
        }

    /**
     * the higher the hardness decreases the radius
     */
    val ball_radius: Int
        get(){
            // Sizes go through converter.toPixel and are truncated by toInt. The 161..180 range
            // and the else branch both use 7f, so the radius stops shrinking at level 161.
            return when(hardness_level){
                in 1..20 -> converter.toPixel(10f).toInt()
                in 21..60 -> converter.toPixel(9.5f).toInt()
                in 61..90 -> converter.toPixel(9f).toInt()
                in 91..120 -> converter.toPixel(8.5f).toInt()
                in 121..140 -> converter.toPixel(8f).toInt()
                in 141..160 -> converter.toPixel(7.5f).toInt()
                in 161..180 -> converter.toPixel(7f).toInt()
                else -> converter.toPixel(7f).toInt()
            }
        }
}
