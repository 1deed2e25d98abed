/*
 * Shows a still wallpaper in a dialog, using the DetailViewModel shared with the host activity.
 * onCreateView builds a binding from the preview image and the overlay, and it throws if either is
 * missing. onViewCreated hands the wallpaper to LiveDataObserver. It also applies like events to
 * the overlay, fades out and resets the overlay on unlock events, and posts an ad-load request
 * when the overlay is tapped. A tap on the root closes the dialog.
 */
package ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.MysteryPreviewBinding
import app.click.SecureDialog
import app.clicklisteners.LiveDataObserver
import app.dispatch.ViewUtils
import app.wallpaper.detail.DetailViewModel
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import cool.wallpapers.themes.widget.icon.background.pack.R

class PhotoDetailFragment : SecureDialog() {

    /**
     * Set only on success in onCreateView; onViewCreated relies on it already being assigned.
     */
    lateinit var binding: MysteryPreviewBinding
    /**
     * Public rather than private, so code holding this fragment can reach the shared view model.
     */
    val viewModel: DetailViewModel by activityViewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_photo_detail, container, false)
        val layout = view as ConstraintLayout
        // Look up each required child view; the id of the first missing one is reported
        var id = com.applovin.mediation.adapters.google.R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.mysteryView
            val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, id)
            if (mysteryView != null) {
                // The root is passed both as the binding root and as contentLayout, the view whose
                // click dismisses the dialog.
                binding = MysteryPreviewBinding(layout, layout, imageView, mysteryView)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview loads the wallpaper's image; the mystery overlay shows only on a locked
        // mystery wallpaper.
        viewModel.wallpaper.observe(viewLifecycleOwner, LiveDataObserver(this, 7))

        viewModel.likeEvent.observe(viewLifecycleOwner, ui.viewmodel.EventObserver {
            // A null payload throws because of the non-null assertion.
            binding.mysteryView.setState(it!!)
        })

        viewModel.unlockEvent.observe(viewLifecycleOwner, ui.viewmodel.EventObserver {
            // The block resets the overlay and then posts a refresh.
            MysteryWallpaperView.fadeOutAndRun(binding.mysteryView) {
                ViewUtils.reset(binding.mysteryView)
                viewModel.postRefresh()
            }
        })

        binding.mysteryView.onTryUnlockListener = {
            viewModel.postAdLoad()
        }

        binding.contentLayout.setOnClickListener { dismiss() }
    }
}
