package app.dispatch

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.opengl.GLES20
import android.opengl.GLUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.misc.util.AutoClearedValue
import extensions.addLoadListener
import java.lang.ref.WeakReference

/**
 * View helpers called as ViewUtils.x(view), and the app-wide activity counters the float
 * windows read.
 */
object ViewUtils {
    /** Activities between onStart and onStop. */
    @JvmStatic
    var startedCount = 0

    /** The last resumed activity. */
    @JvmStatic
    var currentActivityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun visible(view: View) = view.show()

    @JvmStatic
    fun gone(view: View) = view.hide()

    @JvmStatic
    fun showView(view: View) = view.show()

    @JvmStatic
    fun makeVisible(view: View) = view.show()

    @JvmStatic
    fun hideView(view: View) = view.hide()

    /** Shown when a movement animation starts. */
    @JvmStatic
    fun resetView(view: View) = view.show()

    /** Taken out of sight when a movement animation ends; it keeps its place in the layout. */
    @JvmStatic
    fun revealView(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Puts a faded-out view back: gone, fully opaque for its next showing. */
    @JvmStatic
    fun reset(view: View) {
        view.animate().cancel()
        view.hide()
        view.alpha = 1f
    }

    /**
     * Fades the view out over [duration] ms after [startDelay] ms, then runs [onEnd]; the view
     * stays in place, at alpha 0, for [onEnd] to hide.
     */
    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, duration: Long = 300L, startDelay: Long = 0L, onEnd: () -> Unit = {}) {
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .withEndAction { onEnd() }
            .start()
    }

    /** The same fade as [fadeIn], in the form Java callers use (the last argument is unused). */
    @JvmStatic
    fun setDebouncedClick(view: View, duration: Long, startDelay: Long, onEnd: () -> Unit, flags: Int) =
        fadeIn(view, duration, startDelay, onEnd)

    /** Fades the view out, then removes it from the layout. */
    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, duration: Long = 300L) {
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction { reset(view) }
            .start()
    }

    /** Loads the image at [url] into [imageView], then runs [onSuccess]; a failed load doesn't. */
    @JvmStatic
    @JvmOverloads
    fun load(imageView: ImageView, url: String?, onSuccess: () -> Unit = {}) {
        Glide.with(imageView).load(url).addLoadListener(onSuccess).into(imageView)
    }

    @JvmStatic
    fun findChildViewById(rootView: View?, id: Int): View? = rootView?.findViewById(id)

    @JvmStatic
    fun <T : Any> autoCleared(fragment: Fragment) = AutoClearedValue<T>(fragment)

    /** Empties the containers (ad frames) collected in [disposables], then the list. */
    @JvmStatic
    fun clear(disposables: MutableList<Any>) {
        disposables.forEach { (it as? ViewGroup)?.removeAllViews() }
        disposables.clear()
    }

    /** A MAX banner held in [container] stops refreshing while its screen is paused. */
    @JvmStatic
    fun pauseAdLayout(container: ViewGroup?) {
        for (i in 0 until (container?.childCount ?: 0)) {
            (container?.getChildAt(i) as? com.applovin.mediation.ads.MaxAdView)?.stopAutoRefresh()
        }
    }

    /** A MAX banner held in [container] refreshes again once its screen resumes. */
    @JvmStatic
    fun resumeAdLayout(container: ViewGroup?) {
        for (i in 0 until (container?.childCount ?: 0)) {
            (container?.getChildAt(i) as? com.applovin.mediation.ads.MaxAdView)?.startAutoRefresh()
        }
    }

    /** Removes the ad views the container holds. */
    @JvmStatic
    fun releaseViews(container: ViewGroup) = container.removeAllViews()

    @JvmStatic
    fun clearViews(container: ViewGroup) = container.removeAllViews()

    @JvmStatic
    fun detach(container: ViewGroup) = container.removeAllViews()

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    // Analytics parameters: a wallpaper's key, type and section with the source, and coin counts.

    /** Puts [wallpaper]'s parameters and [source] into [bundle] (a new one when null) and returns it. */
    @JvmStatic
    fun addWallpaperParams(wallpaper: Wallpaper, source: String?, bundle: Bundle?): Bundle =
        (bundle ?: Bundle()).apply {
            putString("source", source)
            putString("key", wallpaper.key)
            putString("type", wallpaper.type.toString())
            putString("section", wallpaper.sectionItem.key)
        }

    @JvmStatic
    fun fillBundle(wallpaper: Wallpaper, source: String?, bundle: Bundle?): Bundle =
        addWallpaperParams(wallpaper, source, bundle)

    /** A new bundle of [wallpaper]'s parameters, after the [extras] given. */
    @JvmStatic
    @JvmOverloads
    fun buildWallpaperBundle(wallpaper: Wallpaper, source: String?, extras: Bundle? = null): Bundle =
        addWallpaperParams(wallpaper, source, if (extras == null) null else Bundle(extras))

    @JvmStatic
    fun createWallpaperBundle(wallpaper: Wallpaper, source: String?, extras: Bundle?): Bundle =
        buildWallpaperBundle(wallpaper, source, extras)

    @JvmStatic
    fun createBundle(wallpaper: Wallpaper, source: String?, extras: Bundle?): Bundle =
        buildWallpaperBundle(wallpaper, source, extras)

    @JvmStatic
    @JvmOverloads
    fun buildItemWallpaperBundle(item: ItemWallpaper, source: String?, extras: Bundle? = null): Bundle =
        (if (extras == null) Bundle() else Bundle(extras)).apply {
            putString("source", source)
            putString("key", item.key)
            putString("type", item.type.toString())
            putString("section", item.sectionItem.key)
        }

    @JvmStatic
    fun createBundle(item: ItemWallpaper, source: String?, extras: Bundle?): Bundle =
        buildItemWallpaperBundle(item, source, extras)

    /** Puts the story's key and title into [bundle] and returns it. */
    @JvmStatic
    fun addStoryParams(story: Story, bundle: Bundle): Bundle = bundle.apply {
        putString("story_key", story.key)
        putString("story_title", story.title)
    }

    /** A new bundle of [extras] with [id]. */
    @JvmStatic
    fun buildBundleWithId(id: Int, extras: Bundle?): Bundle =
        (if (extras == null) Bundle() else Bundle(extras)).apply { putString("id", id.toString()) }

    /** Puts the coin count into [bundle] (a new one when null) and returns it; the last argument is unused. */
    @JvmStatic
    fun zipTotal(coins: Int, bundle: Bundle?, flags: Int): Bundle =
        (bundle ?: Bundle()).apply { putString("coins", coins.toString()) }

    @JvmStatic
    fun buildAnalyticsBundle(coins: Int, extras: Bundle?, flags: Int): Bundle =
        zipTotal(coins, if (extras == null) null else Bundle(extras), flags)

    @JvmStatic
    fun logCoinReward(coins: Int, extras: Bundle?, flags: Int): Bundle = buildAnalyticsBundle(coins, extras, flags)

    @JvmStatic
    fun createBalanceBundle(coins: Int): Bundle = zipTotal(coins, null, 0)

    /** Compiles and links the two shaders into a GL program; a failure throws with GL's log. */
    @JvmStatic
    fun createProgram(vertexShaderSourceCode: String, fragmentShaderSourceCode: String): Int {
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSourceCode)
        val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSourceCode)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw IllegalStateException("Linking the GL program failed: $log")
        }
        return program
    }

    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw IllegalStateException("Compiling a GL shader failed: $log")
        }
        return shader
    }

    /** Uploads the bitmap into a new GL texture (linear filtering, edges clamped) and returns its id. */
    @JvmStatic
    fun loadTexture(bitmap: Bitmap): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return ids[0]
    }

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
