/*
 * Shows a bottom-sliding dialog whose layout is bound by hand in onCreateView and then wired in
 * onViewCreated with two click handlers, a touch listener, a looping pulse animation and an
 * observer of the activity-shared CoinRewardViewModel. The binding assigned in onCreateView must
 * exist before onViewCreated reads it. Because the hooks in the companion are companion fields,
 * every instance shares them. Other code uses them to react when the dialog has been wired up (end
 * of onViewCreated) or is being torn down (start of onDestroyView). Cancel rules, listeners and
 * the window animation are applied in onStart.
 */
package customize

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.click.BindingDialogFragment
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.ClickHandler
import app.coins.lucky.DialogListeners
import app.dialogs.CoinRewardViewModel
import com.tallatro.wallpaper.misc.util.autoCleared
import app.dispatch.hide
import app.dispatch.show
import com.tallatro.util.LifecycleAnimator
import app.binding.CenterTextBinding as FragmentCustomizeFreeBinding
import com.tallatro.wallpaper.ui.views.CenterTextLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.EventObserver

internal class CustomizeFreeFragment : BindingDialogFragment() {

    companion object {

        /**
         * Called only at the very end of onViewCreated, once the click handlers, the animation and
         * the observer are in place.
         */
        var onShownListener: (() -> Unit)? = null
        var onDestroyListener: (() -> Unit)? = null
        var onTouchListener: ((event: MotionEvent) -> Unit)? = null
        val EMPTY_ARGS: Bundle = Bundle()
    }

    /**
     * Scoped to the host activity, so the reward result observed below comes from the same
     * instance as the one used by other screens of that activity.
     */
    private val viewModel: CoinRewardViewModel by activityViewModels()

    private var binding by autoCleared<FragmentCustomizeFreeBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature only takes effect before the window's content is set, so it runs ahead of
        // inflation; dialog is null when the fragment is not shown as a dialog.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.fragment_customize_free, container, false)
        // Bind each required child view, remembering which id is missing
        var id = R.id.ad_bottom_view
        val adBottomView = ViewBindings.findChildViewById<View>(view, R.id.ad_bottom_view)
        if (adBottomView != null) {
            id = R.id.bg_anime_view
            val bgAnimeView = ViewBindings.findChildViewById<View>(view, R.id.bg_anime_view)
            if (bgAnimeView != null) {
                id = R.id.freeAd
                val freeAd = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.freeAd)
                if (freeAd != null) {
                    id = R.id.noThank
                    val noThank = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.noThank)
                    if (noThank != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        binding = FragmentCustomizeFreeBinding(
                            view as ConstraintLayout,
                            adBottomView,
                            bgAnimeView,
                            freeAd,
                            noThank
                        )
                        return binding.root
                    }
                }
            }
        }
        // id holds the first lookup that failed; for example, if freeAd is absent, id is still
        // R.id.freeAd and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onDestroyView() {
        onDestroyListener?.invoke()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.also {
            // The back press can cancel the dialog, but a tap outside it cannot.
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            it.setOnDismissListener(DismissListener.INSTANCE)
            it.setOnCancelListener(DialogListeners.onCancel)
        }
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSlideAnimeStyle
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.centerTextLayout.setOnClickListener(ClickHandler(this, 5))
        binding.textView.setOnClickListener(ClickDispatcher(this, 7))
        binding.topDivider.setOnTouchListener(TouchListener.INSTANCE)

        AnimatorSet().also { set ->
            with(binding.centerTextLayout) {
                // Each child goes from 1 to 0.9 and back. The set's 1300 ms duration is applied to
                // both children and the interpolator is linear, so the view reaches 0.9 at 650 ms
                // and 1 again at 1300 ms, then repeats without end.
                val x = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f, 1f)
                val y = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f, 1f)

                x.repeatCount = ValueAnimator.INFINITE
                y.repeatCount = ValueAnimator.INFINITE
                set.playTogether(x, y)
                set.duration = 1300
                set.interpolator = LinearInterpolator()
                // Nothing in this file calls start(), so whether the pulse runs is up to
                // LifecycleAnimator, which receives the set as a lifecycle observer.
                lifecycle.addObserver(LifecycleAnimator(set))
            }
        }

        // True shows topDivider and false hides it; binding to viewLifecycleOwner stops delivery
        // once the view is destroyed.
        viewModel.rewardResultData.observe(viewLifecycleOwner, EventObserver { result ->
            if (result) {
                binding.topDivider.show()
            } else {
                binding.topDivider.hide()
            }
        })

        onShownListener?.invoke()
    }

}
