package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import java.io.File
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The surface of a SurfaceView, which Robolectric gives none (its holder hands out no canvas): as on a phone,
 * once the view is laid out its callbacks hear the surface created and changed to the view's size, and the
 * holder hands out a canvas of that size, as LiveWallpaper does for wallpaper engines. The latest frame of
 * each surface that drew is written as a PNG beside the step's screenshot.
 */
@Implements(SurfaceView::class)
class SurfaceFrames : ShadowSurfaceView() {

    init {
        // The holder SurfaceView.getHolder() returns (Robolectric's, which has no canvas) is replaced by one that has.
        // (No method of its own here: Robolectric would call it on GLSurfaceViews too, whose shadow is not this class.)
        ShadowSurfaceView::class.java.getDeclaredField("fakeSurfaceHolder").apply { isAccessible = true }.set(this, Frames(this))
    }

    private val view: View get() = realView

    private class Frames(private val shadow: SurfaceFrames) : ShadowSurfaceView.FakeSurfaceHolder() {
        @Volatile var bitmap: Bitmap? = null
        var frames = 0
        var written = 0
        private var hooked = false
        private val valid = object : Surface() {
            override fun isValid() = bitmap != null
        }

        override fun addCallback(callback: SurfaceHolder.Callback) {
            super.addCallback(callback)
            if (hooked) return
            hooked = true
            val view = shadow.view
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update(view) }
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = update(v)
                override fun onViewDetachedFromWindow(v: View) {
                    if (bitmap == null) return
                    callbacks.forEach { it.surfaceDestroyed(this@Frames) }
                    bitmap = null
                }
            })
            update(view)
        }

        /** Creates the surface once the view has a size, and changes it with the view's size. */
        private fun update(view: View) {
            val old = bitmap
            if (view.width <= 0 || view.height <= 0 || !view.isAttachedToWindow) return
            if (old != null && old.width == view.width && old.height == view.height) return
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            if (old == null) {
                if (this !in surfaces.keys) surfaces[this] = view
                callbacks.forEach { it.surfaceCreated(this) }
            }
            callbacks.forEach { it.surfaceChanged(this, requestedFormat, view.width, view.height) }
        }

        override fun getSurface(): Surface = valid
        override fun getSurfaceFrame() = Rect(0, 0, bitmap?.width ?: 0, bitmap?.height ?: 0)
        override fun lockCanvas(): Canvas? = bitmap?.let { Canvas(it) }
        override fun lockCanvas(dirty: Rect?): Canvas? = lockCanvas()

        override fun unlockCanvasAndPost(canvas: Canvas) {
            frames++
        }
    }

    companion object {
        /** The surfaces created, with their views. */
        private val surfaces = LinkedHashMap<Frames, View>()

        /** Writes the latest frame of each surface that drew since the last call, as PREFIX-surface-ID.png (its id name, else its class). */
        fun news(prefix: String, describe: (View) -> String) {
            for ((holder, view) in surfaces.filter { it.key.frames > it.key.written }) {
                val bitmap = holder.bitmap ?: continue
                holder.written = holder.frames
                val file = File("$prefix-surface-${describe(view).substringAfter('#', view.javaClass.simpleName).substringBefore(' ')}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("surface: ${describe(view)} drew ${holder.frames} frames, the latest: ${file.path}")
            }
        }
    }
}
