/*
 * Robolectric tests of the game rules on a fixed 1000 by 1000 screen. They cover when a ball
 * counts as on the ring or outside it, how taps score or end a round, when a ball leaving the ring
 * ends it, how the preview scene cycles its ball, how HardnessLevel grows with the level, and how
 * spawnAnyBall respects each kind's limit. Scenes report scores and game overs into the two lists
 * through listeners set in startedScene().
 */
package de.galvira.tap.ui.game

import android.graphics.Point
import de.galvira.tap.App
import de.galvira.tap.AppTest
import de.galvira.tap.data.HardnessLevel
import de.galvira.tap.ui.game.interfaces.OnGameOverListener
import de.galvira.tap.ui.game.panel.TargetLinePanel
import de.galvira.tap.ui.game.panel.ball.BallPanel
import de.galvira.tap.ui.game.panel.ball.CircleBallPanel
import de.galvira.tap.ui.game.panel.ball.LineBallPanel
import de.galvira.tap.ui.game.panel.ball.PendulumBallPanel
import de.galvira.tap.ui.game.panel.ball.ZickZackBallPanel
import de.galvira.tap.ui.score.OnScoreListener
import de.galvira.tap.util.DimensionConverter
import de.galvira.tap.util.spawnAnyBall
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The game on a 1000 x 1000 screen: the ring has radius 450 and is 20 thick; balls have radius 10,
 * so one is on the ring from 420 to 460 from the centre and outside beyond 460.
 */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest : AppTest() {
    private val scores = mutableListOf<Int>()
    private val gameOvers = mutableListOf<Int>()

    @Before
    fun gameComponent() {
        // The screen size is set before the game component is built, so scenes and panels in these
        // tests see 1000 by 1000.
        GameSurface.SCREEN_WIDTH = 1000
        GameSurface.SCREEN_HEIGHT = 1000
        App.initGameComponent(RuntimeEnvironment.getApplication())
    }

    /**
     * A ball of radius 10 placed distance pixels right of the centre, or left of it if negative.
     */
    private fun ball(distance: Int) = LineBallPanel(Point(500 + distance, 500), 10, 0.0, 0.0)

    /**
     * The ring of radius 450 and thickness 20 around the screen centre.
     */
    private fun ring() = TargetLinePanel(450, Point(500, 500), 20, intArrayOf(1, 2, 3))

    /** A scene whose start delay has passed, with no balls of its own yet. */
    private fun startedScene(): GameScene {
        val scene = GameScene()
        scene.game_manager.score_listener = object : OnScoreListener {
            override fun onScoreUpdate(value: Int) { scores.add(value) }
        }
        scene.game_manager.game_over_listener = object : OnGameOverListener {
            override fun onGameOver(score: Int) { gameOvers.add(score) }
        }
        // Waits past the scene's start delay; before it, taps are ignored, as
        // aTapBeforeTheStartDelayIsIgnored shows.
        Thread.sleep(650)
        return scene
    }

    private fun tap(scene: GameScene) = scene.onSceneTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    @Test
    fun ringTellsBallsOnItFromBallsInsideAndOutside() {
        val ring = ring()
        // Worked bounds: at 420 a ball is still inside, from 421 to 460 it is on the ring, and at
        // 461 it is outside and no longer on it.
        assertFalse(ring.isOnLine(ball(0)))
        assertFalse(ring.isOnLine(ball(420)))
        assertTrue(ring.isOnLine(ball(421)))
        assertTrue(ring.isOnLine(ball(460)))
        assertFalse(ring.isOutside(ball(460)))
        assertTrue(ring.isOutside(ball(461)))
        assertFalse(ring.isOnLine(ball(461)))
        assertFalse(ring.isOutside(ball(0)))
        // A ball wider than half the white disc still lies inside it.
        assertFalse(TargetLinePanel(25, Point(500, 500), 10, intArrayOf(1, 2, 3)).isOnLine(ball(0)))
    }

    @Test
    fun aTapScoresEveryUnhitBallOnTheRingAndATapOnNothingEndsTheRound() {
        val scene = startedScene()
        // Two balls on the ring at opposite sides and one well inside: one tap must add both as a
        // single score update of 2 and leave the inner ball unhit.
        val onRing = listOf(ball(440), ball(-440))
        val inside = ball(100)
        balls(scene).addAll(onRing + inside)

        tap(scene)
        assertEquals(listOf(2), scores)
        assertTrue(onRing.all { it.hit })
        assertFalse(inside.hit)
        assertTrue(gameOvers.isEmpty())

        // Both ring balls are now hit and the inner one is not on the ring, so this tap finds
        // nothing and ends the round at 2.
        tap(scene)
        assertEquals(listOf(2), gameOvers)
        assertTrue(scene.game_manager.isGameover())
    }

    @Test
    fun aTapBeforeTheStartDelayIsIgnored() {
        // No sleep here, so the start delay has not passed.
        val scene = GameScene()
        balls(scene).add(ball(440))
        tap(scene)
        assertEquals(0, scene.game_manager.score)
        assertFalse(scene.game_manager.isGameover())
    }

    @Test
    fun onlyAnUnhitBallLeavingTheRingEndsTheRound() {
        val scene = startedScene()
        // At 470 the ball is outside the ring, but because it is hit it must not end the round; an
        // unhit ball outside ends it at score 0.
        val hit = ball(470).apply { this.hit = true }
        balls(scene).add(hit)
        scene.update(0)
        assertTrue(gameOvers.isEmpty())

        balls(scene).add(ball(-470))
        scene.update(0)
        assertEquals(listOf(0), gameOvers)
    }

    @Test
    fun previewShowsOneBallAtATimeAndHighlightsItOnceOnTheRing() {
        val preview = PreviewScene()
        val line: TargetLinePanel = field(preview, "target_line")
        // The first ball is expected exactly at 300 ms: none after 299, one after one more.
        preview.update(299)
        assertNull(field<BallPanel?>(preview, "ball"))
        preview.update(1)
        val ball: BallPanel = field(preview, "ball")
        var highlights = 0
        var steps = 0
        // Steps 20 ms at a time while the same ball remains, capped at 100000 steps; a highlight
        // is counted at each step where highlight_time stands at its full start value.
        while (field<BallPanel?>(preview, "ball") === ball && steps++ < 100000) {
            preview.update(20)
            if (line.highlight_time == TargetLinePanel.ANIMATION_TIME_HIGHLIGHT) highlights++
        }
        assertTrue(ball.hit)
        assertEquals(1, highlights)
        assertNull(field<BallPanel?>(preview, "ball"))
        preview.update(300)
        // 300 ms after the ball is gone, a new one is expected.
        assertNotNull(field<BallPanel?>(preview, "ball"))
    }

    @Test
    fun hardnessRisesWithEveryLevelAndBringsNewKindsOfBalls() {
        val hardness = HardnessLevel(DimensionConverter(RuntimeEnvironment.getApplication()))
        var previous: List<Double>? = null
        var radius = Int.MAX_VALUE
        for (level in 1..250) {
            // Over levels 1 to 250, these five speed and count values must never fall from one
            // level to the next, and the ball radius must never grow.
            val now = listOf(hardness.balls_per_second, hardness.max_balls.toDouble(), hardness.screens_per_second,
                hardness.rotations_per_second, hardness.getDeviation())
            previous?.forEachIndexed { i, value -> assertTrue("table $i at level $level", now[i] >= value) }
            assertTrue("radius at level $level", hardness.ball_radius <= radius)
            for (kind in listOf(CircleBallPanel::class, ZickZackBallPanel::class, PendulumBallPanel::class)) {
                // A kind is in ball_types exactly when its maximum count is above zero.
                assertEquals("$kind at level $level", kind in hardness.ball_types, hardness.get_max_balls_by_class(kind) > 0)
            }
            previous = now
            radius = hardness.ball_radius
            hardness.increase()
        }
        // Level 10 is the last with line balls only; level 11 adds circles.
        hardness.set(10)
        assertEquals(listOf(LineBallPanel::class), hardness.ball_types)
        hardness.set(11)
        assertEquals(listOf(LineBallPanel::class, CircleBallPanel::class), hardness.ball_types)
        // Level 0 gives half a ball per second.
        hardness.set(0)
        assertEquals(0.5, hardness.balls_per_second, 0.0)
    }

    @Test
    fun spawnKeepsEachKindOfBallUnderItsLimit() {
        val hardness = HardnessLevel(DimensionConverter(RuntimeEnvironment.getApplication()))
        hardness.set(11)
        val circle = CircleBallPanel(Point(500, 500), 10, 0.1)
        // At level 11 one unhit circle already fills the circle limit, so 50 spawns must bring
        // none; once it is hit it no longer counts, and a circle must come within 200 tries.
        repeat(50) { assertNotEquals(CircleBallPanel::class, spawnAnyBall(hardness, listOf(circle))::class) }
        circle.hit = true
        assertTrue((1..200).any { spawnAnyBall(hardness, listOf(circle)) is CircleBallPanel })
    }
}
