/*
 * Shows an animated wallpaper in a dialog, driven by the DetailViewModel shared with the host
 * activity. onCreateView inflates the layout and builds the binding by hand, and onViewCreated
 * then wires that binding to the view model. The view model's wallpaper feeds the Lottie view.
 * Like and unlock events change the overlay, and a tap on the overlay posts an ad-load request
 * back. Lottie playback follows onResume, onPause and onDestroyView, so the binding must exist
 * before any of those run.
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
import app.binding.MysteryWallpaperBinding
import app.click.SecureDialog
import app.dispatch.ViewUtils
import app.wallpaper.detail.DetailViewModel
import com.airbnb.lottie.LottieAnimationView
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import cool.wallpapers.themes.widget.icon.background.pack.R

class AnimDetailFragment : SecureDialog() {

    /**
     * Assigned only when every child view is found in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MysteryWallpaperBinding
    /**
     * Scoped to the activity, so this dialog sees the same wallpaper and events as the other
     * screens in that activity.
     */
    private val viewModel: DetailViewModel by activityViewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_anim_detail, container, false)
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        // Look up each required child view; the id of the first missing one is reported
        var id = com.applovin.mediation.adapters.google.R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.loadingBar
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (loadingBar != null) {
                id = R.id.lottieView
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                if (lottieView != null) {
                    id = R.id.mysteryView
                    val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, id)
                    if (mysteryView != null) {
                        binding = MysteryWallpaperBinding(layout, layout, imageView, loadingBar, lottieView, mysteryView)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer goes away with the view; null values and
        // wallpapers that are not AnimWallpaper are skipped.
        viewModel.wallpaper.observe(viewLifecycleOwner, {
            if (it != null) {
                (it as? AnimWallpaper)?.let { anim -> binding.animationView.setAnimationFromUrl(anim.animImage.wallpaperZip) }
            }
        })

        viewModel.likeEvent.observe(viewLifecycleOwner, ui.viewmodel.EventObserver {
            // A null event payload throws here because of the non-null assertion.
            binding.mysteryView.setState(it!!)
        })

        viewModel.unlockEvent.observe(viewLifecycleOwner, ui.viewmodel.EventObserver {
            // The block resets the overlay before asking the view model to refresh, in that order.
            MysteryWallpaperView.fadeOutAndRun(binding.mysteryView) {
                ViewUtils.reset(binding.mysteryView)
                viewModel.postRefresh()
            }
        })

        // The listener holds this fragment and reacts once the composition has loaded.
        // Once the animation has loaded it replaces the preview and the loading bar.
        binding.animationView.addLottieOnCompositionLoadedListener {
            ViewUtils.hide(binding.ivPreview)
            ViewUtils.hide(binding.progressBar)
        }
        // A failed composition load closes the dialog instead of leaving the preview and loading
        // bar on screen.
        binding.animationView.setFailureListener { dismiss() }

        // This only posts to the view model and does not change the overlay itself.
        binding.mysteryView.onTryUnlockListener = {
            viewModel.postAdLoad()
        }

        binding.clContainer.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the animation plays only while the dialog is resumed.
        binding.animationView.playAnimation()
    }

    override fun onPause() {
        binding.animationView.pauseAnimation()
        super.onPause()
    }

    override fun onDestroyView() {
        // The binding is not cleared here and still points at the old views after the view is
        // destroyed.
        binding.animationView.cancelAnimation()
        super.onDestroyView()
    }
}
