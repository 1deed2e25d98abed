/*
 * Runs a live wallpaper engine that fetches a Lottie composition from the URL in the stored config
 * and redraws the surface about every 16 ms on the main looper while it is visible. load sets the
 * background colour and starts the fetch, and its listener stores the composition, resets the
 * clock and restarts the frame loop. The surface size from onSurfaceChanged and the loaded
 * composition both feed updateBounds, which runs whenever either arrives, so they may come in any
 * order. Only a non-preview engine registers as the store's listener, and onDestroy clears it.
 */
package com.tallatro.animwallpaper

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import anim.wallpaper.settings.AnimWallpaperConfig
import anim.wallpaper.settings.AnimWallpaperStore
import anim.wallpaper.settings.SharedPrefsValue
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/**
 * Live wallpaper that plays the Lottie animation of the saved AnimWallpaperConfig over its
 * background colour, centre-cropped to the surface.
 */
class AnimWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = AnimEngine()

    inner class AnimEngine : Engine(), SharedPrefsValue.OnChangedListener<AnimWallpaperConfig> {

        // Frames are posted to the main looper, so drawFrame runs on the main thread.
        private val handler = Handler(Looper.getMainLooper())
        private val drawable = LottieDrawable()
        private var backgroundColor = Color.BLACK
        // Length of the composition in ms, 0 until one loads; while it is 0 the loop does not
        // reschedule and only the background colour is painted.
        private var duration = 0L
        private var startTime = 0L
        private var visible = false
        private var width = 0
        private var height = 0
        // Self-rescheduling loop that re-posts itself every 16 ms only while visible with a loaded
        // composition, so a single post still paints one frame otherwise.
        private val frame = object : Runnable {
            override fun run() {
                drawFrame()
                if (visible && duration > 0) handler.postDelayed(this, 16)
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            // Preview engines don't listen, so only the applied wallpaper follows config changes.
            if (!isPreview) AnimWallpaperStore.setListener(this)
            // With no saved config the surface keeps the default black background until a change
            // arrives.
            AnimWallpaperStore.getConfig(this@AnimWallpaperService)?.let { load(it) }
        }

        override fun onChanged(value: AnimWallpaperConfig) = load(value)

        private fun load(config: AnimWallpaperConfig) {
            // An unparsable colour string falls back to transparent instead of failing the load.
            backgroundColor = try {
                Color.parseColor(config.backgroundColor)
            } catch (e: Exception) {
                Color.TRANSPARENT
            }
            // Each fetch that completes replaces the composition and restarts the timing.
            LottieCompositionFactory.fromUrl(this@AnimWallpaperService, config.wallpaperUrl)
                .addListener { composition: LottieComposition ->
                    drawable.composition = composition
                    duration = composition.duration.toLong()
                    // Resetting the clock makes the animation begin again at progress 0.
                    startTime = SystemClock.uptimeMillis()
                    updateBounds()
                    // Removing before posting keeps one chain of frames instead of two.
                    handler.removeCallbacks(frame)
                    handler.post(frame)
                }
        }

        private fun updateBounds() {
            val composition = drawable.composition ?: return
            // Before the first onSurfaceChanged the size is 0; that callback calls this again.
            if (width == 0 || height == 0) return
            val bounds = composition.bounds
            // Centre crop: the larger scale covers the whole surface.
            val scale = maxOf(width.toFloat() / bounds.width(), height.toFloat() / bounds.height())
            // For a 1080x1920 surface and a 500x500 composition, scale = max(2.16, 3.84) = 3.84,
            // giving 1920x1920 with bounds (-420, 0, 1500, 1920), so equal parts spill off the
            // left and right.
            val w = (bounds.width() * scale).toInt()
            val h = (bounds.height() * scale).toInt()
            drawable.setBounds((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        }

        private fun drawFrame() {
            val holder = surfaceHolder ?: return
            val canvas = try {
                // When the surface is not ready, lockCanvas can return null or throw; either way
                // the frame is skipped.
                holder.lockCanvas()
            } catch (e: Exception) {
                null
            } ?: return
            try {
                canvas.drawColor(backgroundColor)
                if (duration > 0) {
                    // Elapsed time modulo the duration loops the animation: with 2000 ms, 4500 ms
                    // after start gives 500 / 2000 = 0.25.
                    drawable.progress = ((SystemClock.uptimeMillis() - startTime) % duration) / duration.toFloat()
                    drawable.draw(canvas)
                }
            } finally {
                // Unlocking in finally posts the canvas even when drawing throws.
                holder.unlockCanvasAndPost(canvas)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.width = width
            this.height = height
            updateBounds()
            // Paints one frame at the new size; the loop continues only while visible and loaded.
            handler.post(frame)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            this.visible = visible
            // Hidden stops the loop, and becoming visible restarts it; because startTime is not
            // reset, playback jumps to wherever elapsed uptime puts it instead of resuming.
            handler.removeCallbacks(frame)
            if (visible) handler.post(frame)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            // Clearing the flag keeps a frame already posted from rescheduling once the surface is
            // gone.
            visible = false
            handler.removeCallbacks(frame)
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            handler.removeCallbacks(frame)
            if (!isPreview) AnimWallpaperStore.setListener(null)
            super.onDestroy()
        }
    }
}
