/*
 * Full-screen dialog fragment that cannot be cancelled. It previews a wallpaper passed in its
 * arguments, shows the section title and author, and offers apply and close buttons. onCreate sets
 * the frameless transparent style, and onCreateView inflates the binding. onViewCreated then
 * configures the dialog window, sets up the preview according to the wallpaper subtype, attaches a
 * pulsing apply-button animation through a LifecycleAnimator observer, and logs a show event.
 */
package app.push

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.click.SecureFragment
import com.tallatro.wallpaper.misc.util.autoCleared
import app.dispatch.ViewUtils
import app.listener2.ClickListener
import app.story.ActionClickListener
import app.telemetry.AnalyticsTracker
import app.core.AppSetupHelper.Companion.reportException
import app.core.AppSetupHelper
import app.util2.DisplayUtils
import com.tallatro.util.LifecycleAnimator
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import app.binding.WallpaperItemBinding as DialogPushWallpaperBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.support.WallpaperPreviewHideLoading
import ui.support.WallpaperPreviewShowImageHideLoading
import ui.support.WallpaperPreviewShowLoading

class PushWallpaperDialog : SecureFragment() {

    /**
     * onViewCreated overwrites this from the "wallpaper" argument, so a value assigned before the
     * view exists does not survive.
     */
    var wallpaper: Wallpaper? = null
    private var binding: DialogPushWallpaperBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run here, before the dialog is built, or the style and theme do not apply.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogPushWallpaperBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            // Neither touches outside the dialog nor the back key dismiss it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.run {
                AppSetupHelper.setTransparentStatusBar(this, 0)
                attributes.windowAnimations = R.style.CenterDialogAnimationStyle
            }
        }

        wallpaper = arguments?.getParcelable("wallpaper")

        binding.radioView.ratio = DisplayUtils.getScreenRatio(requireContext())
        wallpaper?.let { item ->
            val preview = binding.previewView
            // Any exception during preview setup is reported and swallowed, so the title, buttons,
            // animation and analytics are still set up.
            try {
                lifecycle.addObserver(preview)
                preview.wallpaper = item
                preview.inflateContent()
                val imageUrl = item.imageUrl
                // Video needs the lifecycle for its player. Parallax wires the loading-indicator
                // callbacks. Gravity loads the image and then sets up the gravity view. Any other
                // type only loads the image.
                when (item) {
                    is VideoWallpaper -> preview.initVideoPlayer(lifecycle)
                    is ParallaxWallpaper -> preview.parallaxView?.run {
                        setOnLoadStart(WallpaperPreviewShowLoading(preview))
                        setOnLoadEnd(WallpaperPreviewHideLoading(preview))
                        setOnLoadError(WallpaperPreviewShowImageHideLoading(preview))
                    }
                    is GravityWallpaper -> {
                        preview.loadPreviewImage(imageUrl)
                        preview.setupGravityView()
                    }
                    else -> preview.loadPreviewImage(imageUrl)
                }
            } catch (e: Exception) {
                reportException(e)
            }
        }

        // This is empty when there is no wallpaper or no section item.
        val title = wallpaper?.sectionItem?.title.orEmpty()
        binding.tvTitle.text = title

        // Falls back to the app name when the wallpaper or its author name is missing.
        binding.tvAuthor.text = getString(
            R.string.watermark_author,
            wallpaper?.author?.name ?: getString(R.string.app_name)
        )

        binding.tvApply.setOnClickListener(ClickListener(this, 29))

        binding.ivClose.setOnClickListener(ActionClickListener(this, 13))

        lifecycle.addObserver(LifecycleAnimator(AnimatorSet().apply {
            val tv = binding.tvApply
            // Each axis shrinks to 90% and back within one 1300 ms cycle and repeats without end.
            // The set's duration overrides the children's.
            val animX = ObjectAnimator.ofFloat(tv, "scaleX", 1f, 0.9f, 1f)
            val animY = ObjectAnimator.ofFloat(tv, "scaleY", 1f, 0.9f, 1f)
            animX.repeatCount = ObjectAnimator.INFINITE
            animY.repeatCount = ObjectAnimator.INFINITE
            playTogether(animX, animY)
            duration = 1300L
            interpolator = LinearInterpolator()
        }))

        AnalyticsTracker.logEvent(
            "push_dialog",
            "show",
            wallpaper?.let { ViewUtils.buildWallpaperBundle(it, "push_dialog") } ?: Bundle.EMPTY
        )
    }

    companion object
}
