/*
 * Plays a video wallpaper in a dialog. onCreate builds one ExoPlayer per fragment and wraps it in
 * LiveWpControllerImpl, registered on the fragment's lifecycle rather than the view's. Once
 * onCreateView has built the binding, onViewCreated sends each wallpaper's address to the
 * controller and routes like and unlock events to the overlay. It also posts an ad-load request
 * when the overlay is tapped.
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
import app.binding.MysteryPlayerBinding
import app.click.SecureDialog
import app.dispatch.ViewUtils
import app.wallpaper.detail.DetailViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl
import cool.wallpapers.themes.widget.icon.background.pack.R

class VideoDetailFragment : SecureDialog() {

    lateinit var binding: MysteryPlayerBinding
    val viewModel: DetailViewModel by activityViewModels()
    /**
     * Set in onCreate, which runs before onViewCreated first uses it.
     */
    lateinit var liveWpController: LiveWpControllerImpl

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is safe to call here because onCreate runs only once the fragment is
        // attached.
        liveWpController = LiveWpControllerImpl(ExoPlayer.Builder(requireContext()).build())
        // Registering on the fragment lifecycle lets the controller receive lifecycle callbacks
        // for as long as the fragment exists.
        getLifecycle().addObserver(liveWpController)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_detail, container, false)
        val layout = view as ConstraintLayout
        // Look up each required child view; the id of the first missing one is reported
        var id = com.applovin.mediation.adapters.google.R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.loadingBar
            val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (loadingBar != null) {
                id = R.id.mysteryView
                val mysteryView = ViewBindings.findChildViewById<MysteryWallpaperView>(view, id)
                if (mysteryView != null) {
                    id = R.id.playerView
                    val playerView = ViewBindings.findChildViewById<PlayerView>(view, id)
                    if (playerView != null) {
                        binding = MysteryPlayerBinding(layout, layout, imageView, loadingBar, mysteryView, playerView)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wallpaper.observe(viewLifecycleOwner, {
            if (it != null) {
                // A VideoWallpaper with a videoUrl plays that URL; any other wallpaper, or a video
                // wallpaper whose videoUrl is null, falls back to imageUrl.
                liveWpController.playUri((it as? VideoWallpaper)?.videoUrl ?: it.imageUrl)
            }
        })
        // Clicks on the root that no child consumes close the dialog.
        binding.contentLayout.setOnClickListener { dismiss() }

        // A null like payload throws because of the non-null assertion.
        viewModel.likeEvent.observe(viewLifecycleOwner, ui.viewmodel.EventObserver { binding.mysteryView.setState(it!!) })

        viewModel.unlockEvent.observe(viewLifecycleOwner, ui.viewmodel.EventObserver {
            // The block resets the overlay before posting a refresh.
            MysteryWallpaperView.fadeOutAndRun(binding.mysteryView) {
                ViewUtils.reset(binding.mysteryView)
                viewModel.postRefresh()
            }
        })

        // The tap only posts to the view model; the overlay is left unchanged here.
        binding.mysteryView.onTryUnlockListener = {
            viewModel.postAdLoad()
        }
    }
}
