package de.galvira.tap

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import de.galvira.tap.ui.game.GameScene
import de.galvira.tap.ui.game.panel.TargetLinePanel
import de.galvira.tap.ui.game.panel.ball.BallPanel
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Starts MainActivity as the launcher does and drives the game as Android would: taps, the main
 * looper and its clock, and the scene's frames.
 */
abstract class AppTest {
    lateinit var activity: MainActivity

    @Before
    fun emptyServer() {
        FirebaseDatabase.getInstance().reference.setValue(null)
    }

    fun start(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(0)
        return activity
    }

    val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    val uid get() = FirebaseAuth.getInstance().currentUser!!.uid

    /** The value stored online under the path: a String, a Long or a Map of them. */
    fun server(vararg path: String): Any? {
        var result: Any? = null
        path.fold(FirebaseDatabase.getInstance().reference) { ref, key -> ref.child(key) }
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    result = snapshot.getValue(Any::class.java)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        return result
    }

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(id: Int): T = activity.findViewById(id) as T

    fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { it.msg.contains(text) }

    /** Taps the menu after its start delay and waits for the round to begin (the game keeps real time). */
    fun play() {
        Thread.sleep(1100)
        activity.menu_fragment.view!!.performClick()
        idle(0)
        Thread.sleep(700)
    }

    fun tap(target: View) {
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    fun scene(): GameScene = field(activity.game_fragment.game, "game_scene")

    fun balls(scene: GameScene): ArrayList<BallPanel> = field<Any>(scene, "balls_manager").let { field(it, "balls") }

    fun ring(scene: GameScene): TargetLinePanel = field(scene, "target_line")

    /** Steps the scene frame by frame until a ball is on the ring. */
    fun stepUntilBallOnRing(scene: GameScene) {
        repeat(500) {
            if (balls(scene).any { !it.hit && ring(scene).isOnLine(it) }) return
            scene.update(100)
        }
        throw AssertionError("no ball reached the ring")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
}
