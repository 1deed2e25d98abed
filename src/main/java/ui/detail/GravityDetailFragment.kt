/*
 * Shows a wallpaper preview as a dialog whose body is a physics box view, driven by the
 * activity-scoped DetailViewModel. onCreateView binds the layout, and onViewCreated wires the
 * view-model streams and click listeners to that binding. The lifecycle callbacks run the box
 * view: onResume starts it only once boxElements is set, onPause stops it, and onDestroyView
 * releases it. Progress events update the mystery overlay, an unlock event fades the overlay out
 * and asks the view model to refresh, and an unlock attempt asks it to load an ad.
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
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.BoxRendererView
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.MysteryWallpaperBinding2 as MysteryWallpaperBinding
import ui.viewmodel.EventObserver
import app.dispatch.ViewUtils
import app.wallpaper.detail.DetailViewModel

class GravityDetailFragment : SecureDialog() {
    /**
     * Set once in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MysteryWallpaperBinding
    /**
     * Elements for the box view; while this is null, onResume leaves the box view unstarted.
     */
    var boxElements: BoxElements? = null
    /**
     * Scoped to the hosting activity, so this dialog shares its wallpaper, events and requests
     * with the activity and with any other fragment that uses the same view model.
     */
    val viewModel: DetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gravity_detail, container, false)
        // Binds the inflated layout by hand; a missing required child view is reported by its id
        var missingId = R.id.boxView
        val boxView = ViewBindings.findChildViewById<BoxRendererView>(view, R.id.boxView)
        // The lookups nest, so missingId ends up naming the first view not found, in the order
        // boxView, imageView, loadingBar, mysteryView. For example, a missing loadingBar leaves
        // missingId at R.id.loadingBar.
        if (boxView != null) {
            val layout = view as ConstraintLayout
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            if (imageView != null) {
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, R.id.mysteryView)
                    if (mysteryView != null) {
                        // The root ConstraintLayout is passed twice, in the first and third
                        // places.
                        binding = MysteryWallpaperBinding(layout, boxView, layout, imageView, loadingBar, mysteryView)
                        return layout
                    }
                    missingId = R.id.mysteryView
                } else {
                    missingId = R.id.loadingBar
                }
            } else {
                missingId = R.id.imageView
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.boxView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.boxView.stop()
    }

    override fun onResume() {
        super.onResume()
        boxElements?.let {
            binding.boxView.setBoxElements(it)
            binding.boxView.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so no callback reaches the binding after onDestroyView.
        // The wallpaper loads the preview image, hands its elements to the box view (on resume)
        // and shows the mystery overlay for a mystery wallpaper (ObserverDispatcher case 10).
        viewModel.wallpaper.observe(viewLifecycleOwner, app.wallpaper.util.ObserverDispatcher(this, 10))
        viewModel.likeEvent.observe(viewLifecycleOwner, EventObserver { progress ->
            binding.mysteryView.setState(progress)
        })
        viewModel.unlockEvent.observe(viewLifecycleOwner, EventObserver {
            MysteryWallpaperView.fadeOutAndRun(binding.mysteryView) {
                ViewUtils.fadeOut(binding.mysteryView)
                viewModel.postRefresh()
            }
        })

        binding.mysteryView.onTryUnlockListener = {
            viewModel.postAdLoad()
        }

        // A tap anywhere on the content layout closes the dialog through dismiss.
        binding.contentLayout.setOnClickListener {
            dismiss()
        }
    }

    private fun setData(data: BoxElements?) {
        boxElements = data
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
