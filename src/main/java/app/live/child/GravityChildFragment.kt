/*
 * Renders a wallpaper preview in a CustomizeRendererView, with a thumbnail and progress bar shown
 * while it loads. Element lists from the shared CustomizeFreeViewModel are copied into boxElements
 * and pushed to the renderer through updatePreview, which restarts it. onResume starts it again
 * without reloading, and onPause stops it. The renderer's load callbacks toggle the thumbnail and
 * progress bar and post SingleEvent(-1) to pageCountData, and onDestroyView detaches them.
 */
package app.live.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.CustomizeBinding
import app.click.SecureBindingFragment
import app.clicklisteners.ClickHandler
import app.clicklisteners.LiveDataObserver
import app.dispatch.hideView
import app.dispatch.load
import app.dispatch.showView
import com.tallatro.jbox2d.BoxElements
import com.tallatro.wallpaper.data.model.toBoxElements
import com.tallatro.wallpaper.ui.customize.CustomizeRendererView
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.CustomizeFreeViewModel
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent

class GravityChildFragment : SecureBindingFragment<CustomizeBinding>() {

    companion object {
    }

    val viewModel: CustomizeFreeViewModel by activityViewModels()

    /**
     * While null, element updates from the view model are ignored and updatePreview returns at
     * once.
     */
    var boxElements: BoxElements? = null
    /**
     * Re-entry guard held for one element update, so an emission arriving during updatePreview is
     * dropped rather than nested.
     */
    private var updatingElements = false

    override fun initViews() {
        viewModel.wallpaper.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 4)
        )

        viewModel.elements.observe(viewLifecycleOwner,
            EventObserver { list ->
                val cached = boxElements ?: return@EventObserver
                if (updatingElements) {
                    return@EventObserver
                }

                updatingElements = true
                // An empty list clears the elements without calling toBoxElements, and any other
                // list is converted. Either way, copy keeps the rest of the cached value.
                boxElements =
                    if (list.isEmpty()) {
                        cached.copy(elements = emptyList())
                    } else {
                        cached.copy(elements = list.toBoxElements())
                    }
                updatePreview(true)
                updatingElements = false
            })
    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let {
            // With no arguments no thumbnail is loaded, and a missing key yields an empty URL.
            val thumbUrl =
                it.getString("wallpaper_thumb_url", "")
            binding.imageView.load(thumbUrl)
        }

        binding.container.setOnClickListener(
            ClickHandler(this, 7)
        )

        val renderer = binding.rendererView
        // Loading shows the thumbnail and spinner. On success both are hidden, and on error the
        // thumbnail stays visible while the spinner hides. Both end states post SingleEvent(-1) to
        // pageCountData.
        renderer.onLoadStart = {
            binding.imageView.showView()
            binding.progress.showView()
        }

        renderer.onLoadEnd = {
            binding.imageView.hideView()
            binding.progress.hideView()

            viewModel.pageCountData.value =
                SingleEvent(-1)
        }

        // 异常
        renderer.onLoadError = {
            binding.imageView.showView()
            binding.progress.hideView()

            viewModel.pageCountData.value =
                SingleEvent(-1)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CustomizeBinding {
        val view = inflater.inflate(
            R.layout.fragment_child_gravity,
            container,
            false
        )

        // Looks up the renderer (id boxView), the image and the progress bar in that order, and
        // throws a NullPointerException naming the first missing id. The root ConstraintLayout is
        // passed as both the binding root and the container.
        val rendererView = ViewBindings.findChildViewById<CustomizeRendererView>(view, R.id.boxView)
        if (rendererView != null) {
            val container = view as ConstraintLayout?
            val imageView =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                val loadingBar =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    return CustomizeBinding(
                        container as ConstraintLayout,
                        rendererView,
                        container,
                        imageView,
                        loadingBar
                    )
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.loadingBar
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.imageView
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.boxView
                    )
                )
            )
        }
    }

    /**
     * With playNow false it only calls start, as on resume. With playNow true and no renderer yet,
     * it starts. With an existing renderer, it stops, reloads the elements just assigned (or an
     * empty list if there are none) through elementsLoader, then starts.
     */
    private fun updatePreview(playNow: Boolean) {
        val elements = boxElements ?: return

        binding.rendererView.boxElements = elements

        if (playNow) {
            val rendererView = binding.rendererView
            if (rendererView.renderer == null) {
                rendererView.start()
            } else {
                // Restart the renderer and reload the current elements.
                rendererView.stop()
                val currentElements = rendererView.boxElements?.elements ?: emptyList()
                rendererView.elementsLoader.loadElements(currentElements, rendererView.context)
                rendererView.start()
            }
        } else {
            binding.rendererView.start()
        }
    }

    override fun onDestroyView() {
        // The callbacks are cleared first, so a load finishing later has no handler referring to
        // the destroyed view's binding.
        binding.rendererView.apply {
            onLoadStart = null
            onLoadEnd = null
            onLoadError = null
        }
        binding.rendererView.reset()

        // Cleared so that a new view starts with updates allowed, even if an earlier update was
        // cut short.
        updatingElements = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Rendering stops while paused, and onResume calls updatePreview(false) to start it again.
        binding.rendererView.stop()
    }

    override fun onResume() {
        super.onResume()
        updatePreview(false)
    }
}
