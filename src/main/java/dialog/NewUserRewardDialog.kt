/*
 * Shows a full-screen reward dialog that the user cannot cancel by touching outside it, and that
 * offers a coin count read from the fragment arguments. Tapping the subtitle view asks
 * RewardViewModel to emit a claim event. The observer of that event reveals the coins view,
 * animates the balance upward by the reward, and sends a fragment result. AnimationEndListener
 * then fades the root out and hands off to DialogDismissTask for dismissal. Arguments are read in
 * onViewCreated, so rewardCount and source are still at their defaults before the view exists.
 */
package dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.coins.CoinManager
import app.coins.CoinsBalanceAnimatorListener
import app.binding.CoinsFrameBinding as NewUserRewardDialogFragmentBinding
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.core.AppSetupHelper
import com.tallatro.wallpaper.misc.util.autoCleared
import com.gyf.immersionbar.ImmersionBar
import ui.viewmodel.EventObserver
import app.telemetry.AnalyticsTracker
import app.util.AppUtils

class NewUserRewardDialog : DialogFragment() {
    companion object {
        /**
         * Argument key for the reward count; a missing value reads as 0.
         */
        private const val ARG_VALUE = "int_data"
        internal const val SOURCE = "source"
    }

    val viewModel: RewardViewModel by viewModels()

    private var rewardCount: Int = 0
    private var source: String = ""

    var binding: NewUserRewardDialogFragmentBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a transparent fullscreen theme lets the layout cover the whole window.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside does not close the dialog, so the user goes through the claim flow; the
        // key listener is attached as well.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyListener.DEFAULT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.new_user_reward_dialog_fragment, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.boxIV
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.boxIV) != null) {
            id = R.id.contentTV
            if (ViewBindings.findChildViewById<TextView>(view, R.id.contentTV) != null) {
                id = R.id.countTV
                val countTV = ViewBindings.findChildViewById<TextView>(view, R.id.countTV)
                if (countTV != null) {
                    id = R.id.ctaTV
                    val ctaTV = ViewBindings.findChildViewById<TextView>(view, R.id.ctaTV)
                    if (ctaTV != null) {
                        id = R.id.fakeCoinsEntryLayout
                        val fakeCoinsEntryLayout =
                            ViewBindings.findChildViewById<CoinsViewLayout>(view, R.id.fakeCoinsEntryLayout)
                        if (fakeCoinsEntryLayout != null) {
                            id = R.id.maskIV
                            val maskIV = ViewBindings.findChildViewById<View>(view, R.id.maskIV)
                            if (maskIV != null) {
                                id = R.id.titleTV
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.titleTV) != null) {
                                    // Only four of the verified views go into the binding; the
                                    // others are checked for presence and not kept.
                                    binding = NewUserRewardDialogFragmentBinding(
                                        view as FrameLayout,
                                        countTV,
                                        ctaTV,
                                        fakeCoinsEntryLayout,
                                        maskIV
                                    )
                                    viewModel.fakeCoinsVisible.value = false
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, which makes the error message
        // point at the exact layout id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Logged on every resume, so returning to the dialog logs "show" again; source is already set
     * because onViewCreated runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent(
            "new_reward_dialog", "show", bundleOf(
                SOURCE to source
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let {
            AppSetupHelper.setTransparentStatusBar(it, 0)
        }

        binding.coins.apply {
            // The status bar is made transparent above, so pushing the coins view down by its
            // height keeps it clear of the status bar.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
            layoutParams = params
        }

        // The coins view starts at the current balance so the claim animation counts up from the
        // figure the user already sees.
        binding.coins.setBalanceNumber(CoinManager.getCurrentBalance())

        // Missing arguments give a reward of 0 and an empty source.
        rewardCount = arguments?.getInt(ARG_VALUE, 0) ?: 0
        source = arguments?.getString(SOURCE, "") ?: ""

        binding.titleText.text = getString(R.string.special_reward_count, rewardCount)

        with(viewModel) {
            // Copies the source into the view model, which otherwise keeps "unknown".
            this.source = this@NewUserRewardDialog.source
            // Observed with viewLifecycleOwner, so the observer goes away with the view, not with
            // the fragment.
            claimEvent.observe(viewLifecycleOwner, EventObserver {
                binding.coins.apply {
                    isVisible = true
                }
                val current = CoinManager.getCurrentBalance()
                // Example: a balance of 120 and a reward of 50 animate the shown number from 120
                // to 170.
                val r = ValueAnimator.ofInt(current, current + rewardCount)
                r.addUpdateListener(CoinsBalanceAnimatorListener(this@NewUserRewardDialog, 1))
                r.addListener(AnimationEndListener(this@NewUserRewardDialog))
                r.start()

                // The result is sent at once, before the animation and fade have finished.
                AppUtils.sendFragmentResult(
                    this@NewUserRewardDialog,
                    "new_user_reward_claimed",
                    bundleOf("value_claimed" to rewardCount)
                )
            })
        }

        binding.subtitleText.setOnClickListener {
            // Disabled before claiming, so further taps cannot emit another claim event.
            it.isEnabled = false
            viewModel.claim()
        }
    }
}
