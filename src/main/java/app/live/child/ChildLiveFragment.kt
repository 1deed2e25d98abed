/*
 * Shows one live wallpaper page: a thumbnail image taken from the fragment arguments and, for
 * parallax wallpapers, a ParallaxSurfaceView added into flContent. The wallpaper comes from the
 * activity-scoped CustomizeFreeViewModel, and the parallax scene starts only once that view model
 * reports an ad as loaded. Both the adLoaded observer and onResume try to start it. The surface
 * view's load callbacks are action objects holding this fragment; they toggle the thumbnail and
 * progress and may show a one-time tip. onPause and onDestroyView pause the surface, unhook its
 * callbacks and release it.
 */
package app.live.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintItemBinding
import app.click.SecureBindingFragment
import app.dispatch.load
import com.google.android.exoplayer2.ui.PlayerView
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveControllerImpl
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.CustomizeFreeViewModel
import customize.BlockTypeFilter

class ChildLiveFragment : SecureBindingFragment<ConstraintItemBinding>() {

    val viewModel by activityViewModels<CustomizeFreeViewModel>()
    var parallaxView: ParallaxSurfaceView? = null
    var playerView: PlayerView? = null
    lateinit var liveWpController: CustomizeLiveControllerImpl
    var wallpaper: Wallpaper? = null

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ConstraintItemBinding {
        val view = inflater.inflate(R.layout.fragment_child_live, parent, false)
        val layout = view as ConstraintLayout
        // missingId tracks the view currently being looked up, so the exception names the first
        // absent one; for example, with flContent found but imageView absent it ends as
        // R.id.imageView.
        var missingId = R.id.flContent
        val flContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flContent)
        if (flContent != null) {
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                missingId = R.id.loadingBar
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    // The root ConstraintLayout is passed twice, once as the root and once as the
                    // inner layout.
                    return ConstraintItemBinding(layout, layout, flContent, imageView, loadingBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        viewModel.adLoaded.observe(viewLifecycleOwner) {
            startParallax()
        }

        // Each emitted ParallaxWallpaper builds a new surface view, adds it to flContent and makes
        // it parallaxView; other wallpaper types only update the stored field.
        viewModel.wallpaper.observe(viewLifecycleOwner) { wallpaper ->
            this.wallpaper = wallpaper
            if (wallpaper is ParallaxWallpaper) {
                val view = ParallaxSurfaceView(requireContext())
                view.setOnLoadStart(ShowImageAndLoadingAction(this))
                view.setOnLoadEnd(ShowFirstTimeTipAction(this))
                view.setOnLoadError(ShowImageHideLoadingAction(this))
                binding.flContent.addView(view)
                parallaxView = view
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        arguments?.let {
            val thumbUrl =
                it.getString("wallpaper_thumb_url", "")
            binding.imageView.load(thumbUrl)
        }

        binding.innerLayout.setOnClickListener {
            requireActivity().finish()
        }
    }

    fun canShowTip(): Boolean {
        // The tip shows only while this page (0) is the host's current page; a host that is not
        // a BlockTypeFilter shows none.
        val host = activity as? BlockTypeFilter ?: return false
        return host.accepts(0)
    }

    fun startParallax() {
        // Called from both the adLoaded observer and onResume, so the scene starts on whichever
        // call finds the ad already loaded.
        if (viewModel.isAdLoaded) {
            if (wallpaper is ParallaxWallpaper) {
                val parallaxWallpaper = wallpaper as? ParallaxWallpaper ?: return
                parallaxView?.setParallax(parallaxWallpaper.parallax)
                parallaxView?.onResume()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (wallpaper is ParallaxWallpaper) {
            parallaxView?.let {
                // The callbacks are cleared before release so that the actions, which reach into
                // the fragment's binding, are not run against a destroyed view.
                it.setOnLoadStart(null)
                it.setOnLoadEnd(null)
                it.setOnLoadError(null)
                it.release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same conditions as startParallax, so only a surface that could have been
        // resumed is paused.
        if (viewModel.isAdLoaded && wallpaper is ParallaxWallpaper) {
            parallaxView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        startParallax()
    }

    companion object
}
