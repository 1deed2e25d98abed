/*
 * Previews a DiyWallpaper in an inflated frame with a content container, a thumbnail image and a
 * loading bar. bindWallpaper registers the layout as a lifecycle observer, stores the wallpaper
 * and, by subtype, inflates an ExoPlayer view, a parallax surface or a jbox2d renderer into the
 * container, or hides the container and relies on a Glide image. Lifecycle events then reach the
 * parallax or gravity renderer; video gets them through LiveWpControllerImpl. Exceptions from
 * binding and lifecycle handling go to AppSetupHelper.reportException instead of propagating.
 */
package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.binding.BoxRendererBinding
import app.binding.LoadingBinding
import app.binding.ParallaxBinding
import app.binding.VideoBinding
import app.core.AppSetupHelper
import app.ui.diy.ShowImageHideLoadingAction
import app.ui.diy.ShowPreviewAction
import app.ui.diy.HidePreviewAction
import app.util2.DisplayUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.jbox2d.BoxRendererView
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.dispatch.hide
import app.dispatch.show

class DiyPreviewLayout @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null
) : FrameLayout(
    mContext, attrs
), LifecycleEventObserver {

    var binding: LoadingBinding
    /**
     * inflateContent sets only the one matching the wallpaper subtype; the rest stay null and are
     * reached through ?.
     */
    private var playerView: PlayerView? = null
    private var parallaxView: ParallaxSurfaceView? = null
    private var gravityView: BoxRendererView? = null
    /**
     * Initialised only in setupVideo, so only the video path may touch it.
     */
    private lateinit var liveWpController: LiveWpControllerImpl

    private lateinit var diyWallpaper: DiyWallpaper

    /**
     * 1 measures like a plain FrameLayout; 2 forces the screen ratio in onMeasure and makes the
     * image or video fit the height. Read from attribute index 0, default 1.
     */
    var previewType = 1

    /**
     * Used as width divided by height in onMeasure; 0 turns the adjustment off.
     */
    private var ratio = 0f

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_diy_preview, this, false)
        addView(view)
        // id follows each lookup and the chained let calls stop at the first null, so the
        // exception names the first missing view.
        var id = R.id.fl_content
        val container: FrameLayout? = ViewBindings.findChildViewById(view, id)
        val imageView: ImageView? = container?.let {
            id = com.applovin.mediation.adapters.google.R.id.imageView
            ViewBindings.findChildViewById(view, id)
        }
        val loadingBar: ProgressBar? = imageView?.let {
            id = R.id.loadingBar
            ViewBindings.findChildViewById(view, id)
        }
        if (container == null || imageView == null || loadingBar == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = LoadingBinding(view as ConstraintLayout, container, imageView, loadingBar)

        previewType = 1
        ratio = DisplayUtils.getScreenRatio(mContext)
        val array = mContext.obtainStyledAttributes(attrs, R.styleable.DiyPreviewLayout)
        previewType = if (array.hasValue(0)) {
            array.getInt(0, 1)
        } else 1
        array.recycle()
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                diyWallpaper.let {
                    when (it) {
                        is DiyParallaxWallpaper -> {
                            parallaxView?.setParallax(it.toParallax())
                            parallaxView?.onResume()
                        }

                        is DiyGravityWallpaper -> gravityView?.start()
                        else -> {}
                    }
                }
            }

            // Video has no branch here or below; its controller observes the same lifecycle
            // itself.
            Lifecycle.Event.ON_STOP -> {
                diyWallpaper.let {
                    when (it) {
                        is DiyParallaxWallpaper -> parallaxView?.onPause()
                        is DiyGravityWallpaper -> gravityView?.stop()
                        else -> {}
                    }
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                diyWallpaper.let {
                    when (it) {
                        is DiyParallaxWallpaper -> parallaxView?.release()
                        is DiyGravityWallpaper -> {
                            // Listeners are cleared before release() so no load callback reaches binding
                            // after teardown.
                            gravityView?.apply {
                                onLoadEnd = null
                                onLoadError = null
                                onLoadStart = null
                                release()
                            }
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }

    private fun inflateContent() {
        val inflater = LayoutInflater.from(context)
        // Each renderer binding is inflated with binding.container as parent and its view kept in
        // the matching field.
        when (diyWallpaper) {
            is DiyVideoWallpaper -> {
                binding.container.apply {
                    playerView = VideoBinding.inflate(inflater, this).playerView
                }
            }

            is DiyParallaxWallpaper -> {
                binding.container.apply {
                    parallaxView = ParallaxBinding.inflate(inflater, this).surfaceView
                }
            }

            is DiyGravityWallpaper -> {
                binding.container.apply {
                    gravityView = BoxRendererBinding.inflate(inflater, this).renderer
                }
            }

            else -> {
                // Other subtypes get no renderer; the container is hidden and the preview relies
                // on loadImage into iconImage.
                binding.container.visibility = GONE
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            onLifecycleEvent(event)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
    }

    /**
     * A null lifecycle throws on the !! and is reported, leaving nothing bound. inflateContent
     * must set the renderer fields before adjustScaleType and the per-type setup read them.
     */
    fun bindWallpaper(lifecycle: Lifecycle?, wallpaper: DiyWallpaper) {
        try {
            lifecycle!!.addObserver(this)
            diyWallpaper = wallpaper
            inflateContent()
            if (previewType == 2) {
                adjustScaleType()
            }
            var imgUrl = diyWallpaper.imgUrl.orEmpty()
            when (wallpaper) {
                is DiyVideoWallpaper -> {
                    setupVideo(lifecycle)
                }

                is DiyParallaxWallpaper -> {
                    // Parallax loads no Glide image; its load start, end and error hooks receive
                    // action objects holding this layout.
                    parallaxView?.apply {
                        setOnLoadStart(ShowPreviewAction(this@DiyPreviewLayout))
                        setOnLoadEnd(HidePreviewAction(this@DiyPreviewLayout))
                        setOnLoadError(ShowImageHideLoadingAction(this@DiyPreviewLayout))
                        setParallax(wallpaper.toParallax())
                    }
                }

                is DiyGravityWallpaper -> {
                    // The static image is loaded first so it shows while the renderer loads;
                    // onLoadEnd in setupGravityRenderer hides it.
                    loadImage(imgUrl)
                    setupGravityRenderer()
                }

                else -> {
                    loadImage(imgUrl)
                }
            }
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
    }

    private fun adjustScaleType() {
        when (diyWallpaper) {
            is DiyVideoWallpaper -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            else -> binding.iconImage.apply {
                // WRAP_CONTENT width, MATCH_PARENT height and adjustViewBounds let the image width
                // follow its aspect ratio; the cast throws, and bindWallpaper reports it, if
                // iconImage's params are not ConstraintLayout params.
                adjustViewBounds = true
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = lp
            }
        }
    }

    private fun setupVideo(lifecycle: Lifecycle) {
        // A new ExoPlayer is built per call; the controller joins the lifecycle before the
        // videoUrl check, so it stays registered even when nothing plays.
        liveWpController = LiveWpControllerImpl(ExoPlayer.Builder(context).build())
        lifecycle.addObserver(liveWpController)
        val wallpaper = diyWallpaper as DiyVideoWallpaper
        val videoUrl = wallpaper.videoUrl ?: return
        // Glide loads the video URL itself into iconImage, which bindViews then receives as the
        // thumb.
        loadImage(videoUrl)
        liveWpController.bindViews(
            playerView = playerView,
            thumb = binding.iconImage,
            cover = binding.progressBar
        )
        liveWpController.playUri(videoUrl)
    }

    private fun setupGravityRenderer() {
        val wallpaper = diyWallpaper as? DiyGravityWallpaper ?: return
        gravityView?.apply {
            // Start shows image and bar, end hides both, error keeps the image but hides the bar;
            // these are the listeners cleared on destroy.
            onLoadStart = {
                binding.iconImage.show()
                binding.progressBar.show()
            }
            onLoadEnd = {
                binding.iconImage.hide()
                binding.progressBar.hide()
            }
            onLoadError = {
                binding.iconImage.show()
                binding.progressBar.hide()
            }
            setBoxElements(wallpaper.toBoxElements())
            start()
        }
    }

    private fun loadImage(uri: String) {
        // skipMemoryCache(true) keeps this image out of Glide's memory cache, so each load reads
        // it again from the disk cache or the source.
        Glide.with(context).load(uri).skipMemoryCache(true).into(binding.iconImage)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wMeasureSpec = widthMeasureSpec
        var hMeasureSpec = heightMeasureSpec
        if (previewType == 1) {
            super.onMeasure(wMeasureSpec, hMeasureSpec)
        } else {
            val wMode = MeasureSpec.getMode(widthMeasureSpec)
            val hMode = MeasureSpec.getMode(heightMeasureSpec)
            val wSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            val hSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            // Only a single EXACTLY dimension is adjusted; with both or neither exact the specs
            // pass through. Example: ratio 0.5, exact width 1080, padding 20 each side gives wSize
            // 1040, 1040 / 0.5 + 0.5 truncated to 2080, plus 40 padding, so an exact height of
            // 2120.
            if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY && ratio != 0f) {
                val hei = (wSize / ratio + .5f).toInt() + paddingTop + paddingBottom
                hMeasureSpec = MeasureSpec.makeMeasureSpec(hei, MeasureSpec.EXACTLY)
            } else if (wMode != MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY && ratio != 0f) {
                // Mirror case: an exact height of 2000 with ratio 0.5 and no padding gives an
                // exact width of 1000.
                val wid = (hSize * ratio + .5f).toInt() + paddingLeft + paddingRight
                wMeasureSpec = MeasureSpec.makeMeasureSpec(wid, MeasureSpec.EXACTLY)
            }
            super.onMeasure(wMeasureSpec, hMeasureSpec)
        }
    }
}
