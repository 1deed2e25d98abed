/*
 * Shows a charge-animation preview, with a thumbnail and a progress bar first and then the
 * animation once the shared CustomizeFreeViewModel emits a ChargeResource. initViews subscribes to
 * the view model and, when enabled, to a guide result. initData loads the thumbnail and wires the
 * root click. The pause, resume and destroy callbacks pause, resume and release the layout's
 * animations in step with the lifecycle.
 */
package app.live.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.analytics.ActivityScopeUtils
import app.binding.ChargeAnimFrameBinding
import app.click.SecureBindingFragment
import app.clicklisteners.ClickHandler
import app.clicklisteners.DispatchingObserver2
import app.clicklisteners.ObserverDispatcher
import app.dialogs.ChargeGuideFragment
import app.dispatch.animateFadeIn
import app.dispatch.fadeIn
import app.dispatch.hideView
import app.dispatch.load
import app.dispatch2.TaskDispatcher
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.widget.ChargeAnimLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.CustomizeFreeViewModel

class ChargeAnimFragment : SecureBindingFragment<ChargeAnimFrameBinding>() {

    companion object {
        /**
         * Packs the source through ActivityScopeUtils and the thumbnail URL under
         * "wallpaper_thumb_url", the key initData reads back.
         */
        fun newInstance(source: String, thumbUrl: String): ChargeAnimFragment {
            val args = Bundle()
            ActivityScopeUtils.putSource(args, source)
            args.putString("wallpaper_thumb_url", thumbUrl)
            val fragment = ChargeAnimFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so data set by its other fragments reaches these observers.
     */
    val viewModel: CustomizeFreeViewModel by activityViewModels()

    override fun initViews() {
        // The guide result listener is registered only when this check passes, and it is bound to
        // the view lifecycle, so it is removed along with the view.
        if (ChargeGuideFragment.isGuideEnabled(false)) {
            childFragmentManager.setFragmentResultListener(
                "request_guide_code",
                this@ChargeAnimFragment.viewLifecycleOwner,
                TaskDispatcher(this, 12)
            )
        }

        viewModel.wallpaper.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 6)
        )

        viewModel.chargeResource.observe(
            viewLifecycleOwner,
            DispatchingObserver2(this, 4)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no arguments no thumbnail is loaded, and a missing key yields an empty URL.
        arguments?.let {
            val thumbUrl =
                it.getString("wallpaper_thumb_url", "")
            binding.icon.load(thumbUrl)
        }

        binding.root.setOnClickListener(
            ClickHandler(this, 6)
        )

        binding.chargeAnim.preview = true
    }

    /**
     * Hands the resource to the animation layout. While the thumbnail is visible, it starts
     * animateFadeIn on it with a 100 ms delay, and the callback, wrapped in runIfDestroyed, calls
     * fadeIn and hides the progress bar.
     */
    fun showResource(resource: ChargeResource) {
        binding.chargeAnim.setData(resource)

        if (binding.icon.isVisible) {
            binding.icon.animateFadeIn(delayMillis = 100) {
                runIfDestroyed {
                    binding.icon.fadeIn()
                    binding.progress.hideView()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Animations are released before the base class's teardown runs, while the binding is
        // still in use.
        binding.chargeAnim.releaseAnimations()
        super.onDestroyView()
    }

    /**
     * Paired with onResume so the animation runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.chargeAnim.pauseAnimations()
    }

    override fun onResume() {
        super.onResume()
        binding.chargeAnim.resumeAnimations()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChargeAnimFrameBinding {
        val view = inflater.inflate(
            R.layout.fragment_child_anim,
            container,
            false
        )

        // The three required children are looked up in order, and the first one missing ends
        // creation with a NullPointerException carrying its resource name. For example, a layout
        // without loadingBar fails after the other two are found.
        val chargeAnimLayout =
            ViewBindings.findChildViewById<ChargeAnimLayout>(view, R.id.chargeAnimLayout)
        if (chargeAnimLayout != null) {
            val imageView =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                val loadingBar =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
                if (loadingBar != null) {
                    // The root is cast to FrameLayout, so the layout's top element must be one.
                    return ChargeAnimFrameBinding(
                        view as FrameLayout,
                        chargeAnimLayout,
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
                        R.id.chargeAnimLayout
                    )
                )
            )
        }
    }
}
