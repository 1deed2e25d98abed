/*
 * Shows a wallpaper preview: a placeholder image and progress spinner, plus one playback view
 * inflated into a frame to match the wallpaper's subtype (video, parallax or gravity). Callers
 * must assign wallpaper, then call inflateContent, and only then call setupGravityView or
 * initVideoPlayer, because those read the view fields that inflateContent fills. As a lifecycle
 * observer, it resumes, pauses and releases the parallax and gravity views. Video playback is
 * driven instead by a LiveWpControllerImpl that registers itself on the lifecycle passed to
 * initVideoPlayer.
 */
package com.tallatro.wallpaper.ui.views

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.jbox2d.BoxRendererView
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.toBoxElements
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.BoxRendererBinding
import app.binding.ImageProgressBinding
import app.binding.ParallaxBinding
import app.binding.VideoBinding
import app.core.AppSetupHelper
import app.dispatch.hide
import app.dispatch.show
import com.google.android.exoplayer2.ExoPlayer

class WallpaperPreviewLayout(private val mContext: Context, attrs: AttributeSet?) :
    FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    /**
     * Must be assigned before inflateContent, the setup methods or any lifecycle event; reading it
     * earlier throws UninitializedPropertyAccessException, which onStateChanged would catch and
     * report.
     */
    lateinit var wallpaper: Wallpaper

    /**
     * Its frame hosts the subtype-specific child view, while imageView and progress act as the
     * loading placeholder shared by every subtype.
     */
    val binding: ImageProgressBinding
    private lateinit var liveWpController: LiveWpControllerImpl
    private var playerView: PlayerView? = null
    var parallaxView: ParallaxSurfaceView? = null
    private var gravityView: BoxRendererView? = null

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so this
        // FrameLayout lays it out as its only direct child.
        val root = LayoutInflater.from(mContext).inflate(R.layout.layout_wallpaper_preview, this, false)
        addView(root)
        binding = ImageProgressBinding.bind(root)
    }

    fun inflateContent() {
        val layoutInflater = LayoutInflater.from(mContext)
        // Only the field matching the subtype is set and the others stay null, which is why the
        // lifecycle handlers use safe calls; any other subtype hides the frame, so only the
        // preview image remains.
        when (wallpaper) {
            is VideoWallpaper -> {
                val videoBinding = VideoBinding.inflate(layoutInflater, binding.frame)
                playerView = videoBinding.playerView
            }
            is ParallaxWallpaper -> {
                val parallaxBinding = ParallaxBinding.inflate(layoutInflater, binding.frame)
                parallaxView = parallaxBinding.surfaceView
            }
            is GravityWallpaper -> {
                val gravityBinding = BoxRendererBinding.inflate(layoutInflater, binding.frame)
                gravityView = gravityBinding.renderer
            }
            else -> binding.frame.visibility = View.GONE
        }
    }

    /**
     * Any exception from the child views is reported through AppSetupHelper rather than rethrown
     * into lifecycle dispatch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            handleLifecycleEvent(event)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
    }

    private fun handleLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            // The parallax data is applied again on every resume, before the surface resumes;
            // video wallpapers are not handled here.
            Lifecycle.Event.ON_RESUME -> when (val wp = wallpaper) {
                is ParallaxWallpaper -> {
                    parallaxView?.setParallax(wp.parallax)
                    parallaxView?.onResume()
                }
                is GravityWallpaper -> gravityView?.start()
            }
            // The parallax surface is paused on ON_STOP, not ON_PAUSE, so it keeps rendering while
            // the owner is only paused.
            Lifecycle.Event.ON_STOP -> when (wallpaper) {
                is ParallaxWallpaper -> parallaxView?.onPause()
                is GravityWallpaper -> gravityView?.stop()
            }
            Lifecycle.Event.ON_DESTROY -> when (wallpaper) {
                is ParallaxWallpaper -> parallaxView?.release()
                is GravityWallpaper -> gravityView?.let { view ->
                    view.onLoadEnd = null
                    view.onLoadError = null
                    view.onLoadStart = null
                    view.release()
                }
            }
            else -> { }
        }
    }

    fun setupGravityView() {
        // Returns without doing anything if the wallpaper is not a GravityWallpaper or
        // inflateContent has not yet created the gravity view.
        val wp = wallpaper as? GravityWallpaper ?: return
        val view = gravityView ?: return

        // While loading, the placeholder and spinner are shown; on success both are hidden; on
        // error the image stays visible and only the spinner is hidden.
        view.onLoadStart = {
            binding.imageView.show()
            binding.progress.show()
        }
        view.onLoadEnd = {
            binding.imageView.hide()
            binding.progress.hide()
        }
        view.onLoadError = {
            binding.imageView.show()
            binding.progress.hide()
        }

        // The physics scene is built from the wallpaper's gravity image and started right away,
        // without waiting for ON_RESUME.
        val boxElements = wp.gravityImage.toBoxElements()
        view.setBoxElements(boxElements)
        view.start()
    }

    fun initVideoPlayer(lifecycle: Lifecycle) {
        // Each call builds a new ExoPlayer, whose controller is added as an observer to the given
        // lifecycle.
        val player = ExoPlayer.Builder(mContext).build()
        liveWpController = LiveWpControllerImpl(player).apply {
            lifecycle.addObserver(this)
        }
        // Throws ClassCastException if the wallpaper is not a VideoWallpaper.
        val wp = wallpaper as VideoWallpaper
        loadPreviewImage(wp.videoUrl)
        // playerView is null unless inflateContent ran first for a video wallpaper.
        liveWpController.bindViews(playerView, binding.imageView, binding.progress)
        liveWpController.playUri(wp.videoUrl)
    }

    /**
     * skipMemoryCache keeps the decoded preview out of Glide's memory cache; the color resource is
     * shown until the image arrives.
     */
    fun loadPreviewImage(url: String?) {
        Glide.with(mContext)
            .load(url)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(true)
            .into(binding.imageView)
    }
}
