package de.galvira.tap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The host's part of a SurfaceView, which Robolectric leaves out: a surface, here a bitmap of the
 * screen's size, that the app draws on through its holder's lockCanvas.
 */
@Implements(SurfaceView::class)
class HostSurface : ShadowSurfaceView() {
    val screen: Bitmap = Resources.getSystem().displayMetrics.let {
        Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888)
    }

    val surfaceHolder = object : FakeSurfaceHolder() {
        override fun lockCanvas(): Canvas = Canvas(screen)

        override fun unlockCanvasAndPost(canvas: Canvas) {}
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = surfaceHolder

    fun create() = surfaceHolder.callbacks.forEach { it.surfaceCreated(surfaceHolder) }

    fun destroy() = surfaceHolder.callbacks.forEach { it.surfaceDestroyed(surfaceHolder) }
}
