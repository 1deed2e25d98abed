/*
 * Shows a charge animation preview for the item selected in a ChargeDetailViewModel that comes
 * from the host activity's ViewModelStore. createBinding inflates the layout and wraps its three
 * required child views in a ChargeAnimBinding, and the later methods cast binding to that type.
 * initViews wires the guide result listener and the chargeResult observer. initData loads the
 * selected thumbnail and turns on preview mode. showResource hands a resource to the animation
 * view, and the lifecycle overrides forward pause, resume and release to it.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ChargeAnimBinding
import app.click.SecureBindingFragment
import app.dispatch.ViewUtils
import app.dispatch2.TaskDispatcher
import app.dialogs.ChargeGuideFragment
import com.bumptech.glide.Glide
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.widget.ChargeAnimLayout
import cool.wallpapers.themes.widget.icon.background.pack.R

class ChargeDetailFragment : SecureBindingFragment<ViewBinding>() {

    /**
     * The model is held by the activity's store rather than the fragment's, so other users of that
     * store in the same activity see the same instance.
     */
    val viewModel by createViewModelLazy(ChargeDetailViewModel::class, { requireActivity().viewModelStore },
        { com.facebook.appevents.o_2.viewModelFactory(this) })

    override fun initViews() {
        // Listen for the guide result only while the guide is enabled
        if (ChargeGuideFragment.isGuideEnabled(true)) {
            // The lifecycle owner ties this listener to the fragment's view, so it stops being
            // registered when the view is destroyed.
            childFragmentManager.setFragmentResultListener(
                "request_guide_code",
                viewLifecycleOwner,
                TaskDispatcher(this, 10)
            )
        }
        viewModel.chargeResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
    }

    /**
     * A null selectedItem only skips the thumbnail load; preview mode is still set.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.selectedItem?.let { resource ->
            Glide.with(this).load(resource.thumbUrl).into((binding!! as ChargeAnimBinding).icon)
        }

        (binding!! as ChargeAnimBinding).chargeAnim.preview = true
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_charge_detail, parent, false)
        // Views are looked up in order, and the first one missing decides the id in the error. For
        // example, a layout with chargeAnimLayout but no imageView reports the resource name of
        // imageView. The root must also be a FrameLayout for the cast to succeed.
        val id =
            when (val layout = ViewBindings.findChildViewById<ChargeAnimLayout>(root, R.id.chargeAnimLayout)) {
                null -> R.id.chargeAnimLayout
                else -> {
                    when (val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageView)) {
                        null -> R.id.imageView
                        else -> {
                            when (val loadingBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loadingBar)) {
                                null -> R.id.loadingBar
                                else -> return ChargeAnimBinding(
                                    root as FrameLayout,
                                    layout,
                                    icon,
                                    loadingBar
                                )
                            }
                        }
                    }
                }
            }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(id)
            )
        )
    }

    fun showResource(resource: ChargeResource) {
        (binding!! as ChargeAnimBinding).chargeAnim.setData(resource)

        // The two fades start only while the icon is visible; otherwise only the animation data
        // changes. Each fade's lambda passes a hide action for the icon or the progress bar to
        // runIfDestroyed.
        if ((binding!! as ChargeAnimBinding).icon.isVisible) {
            ViewUtils.fadeIn((binding!! as ChargeAnimBinding).icon, 500, 500) { runIfDestroyed(ImageFadeInAction(this)) }
            ViewUtils.fadeIn((binding!! as ChargeAnimBinding).progress, 500, 500) { runIfDestroyed(LoadingBarHideAction(this)) }
        }
    }

    /**
     * The animations are released before super.onDestroyView is called.
     */
    override fun onDestroyView() {
        (binding!! as ChargeAnimBinding).chargeAnim.releaseAnimations()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (binding!! as ChargeAnimBinding).chargeAnim.pauseAnimations()
    }

    override fun onResume() {
        super.onResume()
        (binding!! as ChargeAnimBinding).chargeAnim.resumeAnimations()
    }

}
