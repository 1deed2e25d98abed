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
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf

/**
 * The phone's side of the live wallpaper chooser: sets the named wallpaper service as the live wallpaper,
 * starts it, creates its engine and shows it on a surface of the screen's size; where the engine draws on
 * a Canvas, its frames are kept and the latest written as a PNG to target/launcher/ after each step. The engine
 * of the wallpaper set before is destroyed (and its service), as on a phone.
 */
object LiveWallpaper {

    /** The running wallpaper's service, engine and surface (which goes on drawing), destroyed when another is set. */
    private var running: Triple<ServiceController<out Service>, WallpaperService.Engine, FrameHolder>? = null

    fun start(app: Application, component: ComponentName): Boolean {
        val cls = runCatching { Class.forName(component.className) }.getOrNull()
        if (cls == null || !WallpaperService::class.java.isAssignableFrom(cls)) {
            println("live wallpaper: no wallpaper service ${component.className}"); return false
        }
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        runCatching { WallpaperManager.getInstance(app).setWallpaperComponent(component) }
            .onFailure { println("live wallpaper: not set as the wallpaper: $it") }
        running?.let { (controller, old, holder) ->
            running = null
            old.onVisibilityChanged(false)
            old.onSurfaceDestroyed(holder)
            old.onDestroy()
            controller.destroy()
            println("live wallpaper: ${holder.name}'s engine destroyed (another wallpaper is set)")
        }
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildService(cls as Class<Service>).create()
            val service = controller.get() as WallpaperService
            val engine = service.onCreateEngine()
            println("live wallpaper: ${cls.simpleName} started, engine ${engine.javaClass.name}")
            val metrics = app.resources.displayMetrics
            val holder = FrameHolder(cls.simpleName, metrics.widthPixels, metrics.heightPixels)
            field(WallpaperService.Engine::class.java, "mSurfaceHolder").set(engine, holder)
            field(WallpaperService.Engine::class.java, "mIWallpaperEngine").set(engine, connection(engine, holder))
            running = Triple(controller, engine, holder)
            engine.onCreate(holder)
            engine.onSurfaceCreated(holder)
            engine.onSurfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, holder.width, holder.height)
            engine.onVisibilityChanged(true)
            true
        }.onFailure { println("live wallpaper: the engine failed: $it") }.getOrDefault(false)
    }

    /** Writes the latest frame of the running engine if it drew since the last call, as target/launcher/live-NAME.png. */
    fun news() {
        running?.third?.takeIf { it.frames > it.written }?.let { holder ->
            holder.written = holder.frames
            val file = File("target/launcher/live-${holder.name}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("live wallpaper: ${holder.name} drew ${holder.frames} frames, the latest: ${file.path}")
        }
    }

    private fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }

    /**
     * The system's side of the engine (what attach() would give it, which needs a window session): a
     * connection of the surface's size, not a preview. Made without its constructor, which binds to the system.
     */
    private fun connection(engine: WallpaperService.Engine, holder: FrameHolder): Any {
        val cls = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        val unsafe = Class.forName("sun.misc.Unsafe")
        val wrapper = unsafe.getMethod("allocateInstance", Class::class.java).invoke(field(unsafe, "theUnsafe").get(null), cls)
        field(cls, "mReqWidth").setInt(wrapper, holder.width)
        field(cls, "mReqHeight").setInt(wrapper, holder.height)
        field(cls, "mEngine").set(wrapper, engine)
        return wrapper
    }

    /** A surface of the screen's size that keeps what the engine draws. */
    private class FrameHolder(val name: String, val width: Int, val height: Int) : BaseSurfaceHolder() {
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        var frames = 0
        var written = 0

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
            frames++
        }
    }
}
