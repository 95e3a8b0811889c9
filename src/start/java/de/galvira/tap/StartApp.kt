package de.galvira.tap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.SurfaceView
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.time.Duration

/**
 * Starts the app with Robolectric as its host: the manifest's launcher activity is launched as
 * Android would, its game surface is created, it runs for a moment, and a picture of the screen is
 * written to target/start.png. Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostSurface::class])
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        println("Showing: " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })

        val game = (activity.findViewById<ViewGroup>(R.id.game_frame).getChildAt(0)) as SurfaceView
        val surface = Shadow.extract<HostSurface>(game)
        surface.create()
        // The app's clock is the host's: it moves one frame at a time while the game loop runs.
        repeat(90) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33))
            Thread.sleep(33)
        }

        // The window is drawn over the surface, as the compositor shows a SurfaceView.
        val window = activity.window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        synchronized(surface.surfaceHolder) { canvas.drawBitmap(surface.screen, 0f, 0f, null) }
        window.background = null
        window.draw(canvas)
        surface.destroy()

        val file = File("target/start.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: " + file.absolutePath)
    }
}
