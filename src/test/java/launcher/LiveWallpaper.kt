package launcher

import android.app.Application
import android.app.Service
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import com.android.internal.view.BaseSurfaceHolder
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The phone's side of the live wallpaper chooser: sets the named wallpaper service as the live wallpaper,
 * starts it, creates its engine and shows it on a surface of the screen's size; where the engine draws on
 * a Canvas, its first frame is written as a PNG to target/launcher/.
 */
object LiveWallpaper {

    /** The running engines, kept so that they go on drawing. */
    private val engines = ArrayList<WallpaperService.Engine>()

    fun start(app: Application, component: ComponentName): Boolean {
        val cls = runCatching { Class.forName(component.className) }.getOrNull()
        if (cls == null || !WallpaperService::class.java.isAssignableFrom(cls)) {
            println("live wallpaper: no wallpaper service ${component.className}"); return false
        }
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        runCatching { WallpaperManager.getInstance(app).setWallpaperComponent(component) }
            .onFailure { println("live wallpaper: not set as the wallpaper: $it") }
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(cls as Class<Service>).create().get() as WallpaperService
            val engine = service.onCreateEngine()
            println("live wallpaper: ${cls.simpleName} started, engine ${engine.javaClass.name}")
            val metrics = app.resources.displayMetrics
            val holder = FrameHolder(cls.simpleName, metrics.widthPixels, metrics.heightPixels)
            WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.set(engine, holder)
            engines += engine
            engine.onCreate(holder)
            engine.onSurfaceCreated(holder)
            engine.onSurfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, holder.width, holder.height)
            engine.onVisibilityChanged(true)
            true
        }.onFailure { println("live wallpaper: the engine failed: $it") }.getOrDefault(false)
    }

    /** A surface of the screen's size that keeps what the engine draws, and writes the first frame. */
    private class FrameHolder(private val name: String, val width: Int, val height: Int) : BaseSurfaceHolder() {
        private val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        private var frames = 0

        init {
            setSurfaceFrameSize(width, height)
        }

        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
        override fun getSurfaceFrame() = Rect(0, 0, width, height)
        override fun lockCanvas(): Canvas = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)
        override fun lockHardwareCanvas(): Canvas = Canvas(bitmap)

        override fun unlockCanvasAndPost(canvas: Canvas) {
            if (frames++ > 0) return
            val file = File("target/launcher/live-$name.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("live wallpaper: $name drew its first frame: ${file.path}")
        }
    }
}
