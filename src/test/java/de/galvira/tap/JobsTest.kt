/*
 * Robolectric tests that drive the whole app through its main activity: start-up with stored-data
 * upgrades, the game loop's lifetime, playing and losing a round, the online highscore lists,
 * settings, Play Games sign-in, sharing, back navigation, the leaderboard and a Realm schema
 * migration. Each test seeds preferences, the database or Realm before start(), then acts through
 * views or activity methods. It then checks fragments, views, preferences, the server tree read
 * through server() and log lines matched by logged(). Most clicks and callbacks are followed by
 * idle(0) before anything is checked.
 */
package de.galvira.tap

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import de.galvira.tap.data.firebase.Highscore
import de.galvira.tap.data.realm.ScoreData
import de.galvira.tap.service.HighscoreService
import de.galvira.tap.ui.highscore.HighscoreListFragment
import de.galvira.tap.ui.highscore.HighscoreType
import de.galvira.tap.ui.score.ScoreFragment
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class JobsTest : AppTest() {

    @Test
    fun startShowsPreviewScoreAndMenuAndUpgradesData() {
        // Stored version 4 and a name with a line break: start-up is expected to strip the break,
        // write the name and the device time zone to the server, and raise the version to 6.
        prefs.edit().putInt("version", 4).putString("username", "Al\nice").commit()
        start()
        // The three fragments are expected in exactly this order.
        assertEquals(listOf("GameFragment", "ScoreFragment", "MenuFragment"),
            activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        // Until the player taps to play, the game only runs as a preview.
        assertTrue(activity.game_fragment.game.isPreview)
        assertEquals("tap to play", view<TextView>(R.id.txt_tap_to_play).text)
        assertEquals("Alice", activity.prefs.username)
        assertEquals("Alice", server("users", uid, "name"))
        assertEquals(6, activity.prefs.version)
        assertEquals(TimeZone.getDefault().id, server("users", uid, "timezone"))
    }

    @Test
    @Config(shadows = [HostSurface::class])
    fun theGameLoopEndsWithItsSurface() {
        start()
        // Shadow.extract returns the HostSurface shadow configured above, through which the test
        // calls create() and destroy() on the game view's surface.
        val surface = Shadow.extract<HostSurface>(activity.game_fragment.game)
        surface.create()
        // The pause lets the loop thread start before the surface is destroyed, so the check below
        // covers a thread that had been running.
        Thread.sleep(100)
        surface.destroy()
        // The game's thread field must have finished once destroy() returns.
        assertFalse(field<Thread>(activity.game_fragment.game, "thread").isAlive)
    }

    @Test
    fun playARound() {
        start()
        play()
        assertFalse(activity.menu_fragment.isAdded)
        assertFalse(activity.game_fragment.game.isPreview)
        val scene = scene()
        // The tap must come while a ball is on the ring, otherwise it would end the round instead
        // of scoring.
        stepUntilBallOnRing(scene)
        tap(activity.game_fragment.game)
        idle(0)
        assertEquals("1", view<TextView>(R.id.txt_score).text.toString())
        assertEquals(1, activity.game_fragment.game.game_manager.score)
    }

    @Test
    fun gameOverStoresAndSubmitsTheScore() {
        prefs.edit().putString("username", "Ann").putBoolean("wasLoggedIn", true).commit()
        start()
        play()
        val scene = scene()
        stepUntilBallOnRing(scene)
        // The first tap scores the ball on the ring; the second finds no unhit ball on the ring
        // and ends the round with score 1.
        tap(activity.game_fragment.game)
        tap(activity.game_fragment.game)
        idle(0)

        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Game-over pattern in Android's milliseconds, starting with a wait: no wait, 100 on, 100
        // off, 100 on, 100 off, 600 on, so two short pulses and one long.
        assertArrayEquals(longArrayOf(0, 100, 100, 100, 100, 600), shadowOf(vibrator).pattern)
        assertEquals("1", view<TextView>(R.id.txt_highscore).text)
        assertEquals(1L, server("users", uid, "score"))
        assertEquals("Ann", server("users", uid, "name"))
        // The updated field holds a time stamp that differs per run, so it is dropped before
        // comparing.
        assertEquals(mapOf("name" to "Ann", "score" to 1L), (server("highscore", uid) as Map<*, *>).minus("updated"))
        assertEquals(1L, server("highscore_today", uid, "score"))
        assertTrue(logged("Games", "leaderboard leaderboard_highscore score 1"))
        assertTrue(logged("Answers", "LevelEndEvent"))
        assertTrue(activity.menu_fragment.isAdded)
    }

    @Test
    fun highscoresListTheOnlineEntriesAndFollowThem() {
        val db = FirebaseDatabase.getInstance().reference
        // Bob's today entry is stamped now so it counts for today; his all-time entry at time 1
        // lies far in the past, yet is still expected in the EVER list.
        db.child("highscore_today").child("bob").setValue(Highscore.Item("Bob", 50, System.currentTimeMillis()))
        db.child("highscore").child("bob").setValue(Highscore.Item("Bob", 80, 1))
        start()
        view<Button>(R.id.btn_highscore).performClick()
        idle(0)
        // The button is expected to start HighscoreService; Robolectric only records the start, so
        // the test builds the service from that intent and runs its command itself.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(HighscoreService::class.java.name, started.component!!.className)
        Robolectric.buildService(HighscoreService::class.java, started).create().startCommand(0, 1)
        idle(0)
        assertTrue(logged("Answers", "contentName=Highscore"))

        assertEquals(listOf("Bob"), names(HighscoreType.TODAY))
        assertEquals(listOf("Bob"), names(HighscoreType.EVER))
        // An entry added after the lists were filled is expected to appear live, ordered by score:
        // Cy's 70 above Bob's 50.
        db.child("highscore_today").child("cy").setValue(Highscore.Item("Cy", 70, System.currentTimeMillis()))
        idle(0)
        assertEquals(listOf("Cy", "Bob"), names(HighscoreType.TODAY))

        // Turning to the second page is expected to store EVER as the selected type.
        view<ViewPager>(R.id.pager).currentItem = 1
        assertEquals(HighscoreType.EVER, activity.prefs.highscore_type_selected)
        view<android.widget.ImageButton>(R.id.btn_back).performClick()
        idle(0)
        assertNull(fragment("highscore"))
        assertTrue(activity.menu_fragment.isAdded)
    }

    /**
     * Reads the usernames shown in the list page for the given type, top to bottom. The
     * RecyclerView has no child views until it is measured and laid out, and the 1000-pixel height
     * bounds how many rows get views and so are counted.
     */
    private fun names(type: HighscoreType): List<String> {
        val page = activity.supportFragmentManager.fragments
            .filterIsInstance<HighscoreListFragment>().first { it.type == type }
        val list = page.view!!.findViewById(R.id.list) as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 320, 1000)
        return (0 until list.childCount).map { (list.getChildAt(it).findViewById(R.id.txt_username) as TextView).text.toString() }
    }

    @Test
    fun settingsAreSavedOnlyBySave() {
        start()
        view<Button>(R.id.btn_settings).performClick()
        idle(0)
        view<EditText>(R.id.edit_username).setText("Max")
        // Leaving with back must drop the typed name, so the stored username stays empty.
        activity.onBackPressed()
        idle(0)
        assertEquals("", activity.prefs.username)

        view<Button>(R.id.btn_settings).performClick()
        idle(0)
        view<EditText>(R.id.edit_username).setText("Max")
        view<SwitchCompat>(R.id.sw_haptic_feedback).isChecked = false
        view<SwitchCompat>(R.id.sw_game_over_vibration).isChecked = false
        view<Button>(R.id.btn_save).performClick()
        idle(0)
        assertEquals("Max", activity.prefs.username)
        assertFalse(activity.prefs.haptic_feedback_enabled)
        assertFalse(activity.prefs.game_over_vibration_enabled)
        assertEquals("Max", server("users", uid, "name"))
        assertNull(fragment("settings"))
        assertTrue(activity.menu_fragment.isAdded)
    }

    @Test
    fun playGamesSignInLocksTheUsername() {
        start()
        view<Button>(R.id.btn_settings).performClick()
        idle(0)
        val button = view<Button>(R.id.btn_play_games)
        assertEquals("Log in", button.text)
        button.performClick()
        idle(0)
        assertEquals("Log out", button.text)
        // When signed in, the player's name is expected to replace the username, both in the field
        // and in preferences, and the field to be locked.
        assertEquals("Play Games Player", view<EditText>(R.id.edit_username).text.toString())
        assertFalse(view<EditText>(R.id.edit_username).isEnabled)
        assertEquals("Play Games Player", activity.prefs.username)
        button.performClick()
        idle(0)
        assertEquals("Log in", button.text)
        assertTrue(view<EditText>(R.id.edit_username).isEnabled)
    }

    @Test
    fun shareNamesTheLastScore() {
        prefs.edit().putString("username", "Ann").commit()
        start()
        view<Button>(R.id.btn_share).performClick()
        // Before any round the text is an invitation; after a game over it names that score.
        assertEquals("Ann invites you to play Tap: tap while a ball is on the ring!", sharedText())
        activity.onGameOver(12)
        idle(0)
        view<Button>(R.id.btn_share).performClick()
        assertEquals("Ann scored 12 points in Tap. Can you beat that?", sharedText())
    }

    private fun sharedText(): String {
        // Reads and consumes the next started activity, expects it to be a chooser and returns the
        // text of the intent it wraps, so each share click is read once here.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun backKeyRestoresMenuAndScore() {
        prefs.edit().putString("username", "Ann").commit()
        start()
        // A score of 4 given straight to the activity must still show in the score frame after
        // going to the highscores and back.
        activity.onGameOver(4)
        idle(0)
        view<Button>(R.id.btn_highscore).performClick()
        idle(0)
        assertNotNull(fragment("highscore"))
        activity.onBackPressed()
        idle(0)
        assertTrue(activity.menu_fragment.isAdded)
        val score = activity.supportFragmentManager.findFragmentById(R.id.score_frame) as ScoreFragment
        assertEquals("4", (score.view!!.findViewById(R.id.txt_score) as TextView).text)
    }

    @Test
    fun leaderboardAndPlayerStatsOfTheSignedInPlayer() {
        start()
        var failed = false
        // Before sign-in, the callback given is expected to run as the failure path.
        activity.showServiceHighscore { failed = true }
        assertTrue(failed)

        activity.games_api.onStart()
        // GoogleApiClient.connect() in the stubs signs in only from a task posted to the main
        // looper, so idle(0) follows onStart() before the leaderboard is asked for.
        idle(0)
        // Now signed in, the failure callback must not run; it throws to fail the test if it does.
        activity.showServiceHighscore { throw AssertionError("leaderboard not shown") }
        val shown = shadowOf(activity).nextStartedActivityForResult
        // The leaderboard screen is expected as an activity started for a result, naming the
        // leaderboard_highscore board.
        assertEquals("leaderboard_highscore", shown.intent.getStringExtra("leaderboard_id"))
        activity.game_player.getPlayerStats()
        idle(0)
        assertTrue(logged("GameServiceApi", "Player stats loaded"))
    }

    @Test
    fun scoresOfAStoreFromSchemaVersion0AreMigratedAndKept() {
        // Builds a store at schema version 0 holding one ScoreData of 7 before the app starts.
        // Start-up is expected to log the migration to 1 and keep that 7, so a later score of 3
        // still leaves 7 as the highscore.
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(0).build())
        Realm.getDefaultInstance().apply { executeTransaction { it.copyToRealm(ScoreData(7)) } }.close()
        prefs.edit().putString("username", "Ann").commit()
        start()
        assertTrue(logged("RealmModule", "Migration from 0 to 1"))
        activity.onGameOver(3)
        idle(0)
        assertEquals("7", view<TextView>(R.id.txt_highscore).text)
    }
}
