/*
 * Shows a wallpaper preview as a dialog whose body is a parallax surface, driven by the
 * activity-scoped DetailViewModel. onCreateView binds the layout, and onViewCreated wires the
 * view-model streams and clicks to that binding. The lifecycle callbacks drive the surface:
 * onResume hands it the parallax and resumes it only when parallax is set, onPause pauses it, and
 * onDestroyView makes the background image visible again and then releases it. Progress events
 * update the mystery overlay, an unlock event fades the overlay out and requests a refresh, and an
 * unlock attempt requests an ad.
 */
package ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.click.SecureDialog
import com.kk.parallax3d.gl.view.ParallaxSurfaceView
import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.MysteryDetailBinding
import ui.viewmodel.EventObserver
import app.dispatch.ViewUtils
import app.wallpaper.detail.DetailViewModel

class ParallaxDetailFragment : SecureDialog() {
    lateinit var binding: MysteryDetailBinding
    /**
     * Parallax model for the surface; while this is null, onResume neither sets the parallax nor
     * resumes the surface.
     */
    var parallax: Parallax? = null
    val viewModel: DetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_parallax_detail, container, false)
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        val layout = view as ConstraintLayout
        // Binds the inflated layout by hand; a missing required child view is reported by its id
        var missingId = R.id.glSurfaceView
        val glSurfaceView = ViewBindings.findChildViewById<ParallaxSurfaceView>(view, R.id.glSurfaceView)
        if (glSurfaceView != null) {
            // missingId is moved forward just before each lookup, so when one lookup fails the
            // message names that view; for example, a null loadingBar gives the name of
            // R.id.loadingBar.
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            if (imageView != null) {
                missingId = R.id.loadingBar
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    missingId = R.id.mysteryView
                    val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, R.id.mysteryView)
                    if (mysteryView != null) {
                        binding = MysteryDetailBinding(layout, layout, glSurfaceView, imageView, loadingBar, mysteryView)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.show(binding.backgroundImage)
        binding.glSurfaceView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.glSurfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        parallax?.let {
            binding.glSurfaceView.setParallax(it)
            binding.glSurfaceView.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wallpaper loads the preview image and hands its parallax to the surface (on resume);
        // a mystery wallpaper shows its overlay.
        viewModel.wallpaper.observe(viewLifecycleOwner, app.clicklisteners.ObserverDispatcher(this, 11))
        viewModel.likeEvent.observe(viewLifecycleOwner, EventObserver { progress ->
            binding.mysteryView.setState(progress)
        })
        // The refresh is requested from the block handed to fadeOutAndRun, after the overlay has
        // been faded with ViewUtils.
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver {
            MysteryWallpaperView.fadeOutAndRun(binding.mysteryView) {
                ViewUtils.fadeOut(binding.mysteryView)
                viewModel.postRefresh()
            }
        })

        binding.mysteryView.onTryUnlockListener = {
            viewModel.postAdLoad()
        }

        binding.contentLayout.setOnClickListener {
            dismiss()
        }
    }

    private fun setData(source: Parallax?) {
        parallax = source
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
