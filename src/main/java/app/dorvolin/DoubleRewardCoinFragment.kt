/*
 * Shows a dialog that offers to double a coin reward and, once the doubled amount arrives,
 * animates the balance and lets the user continue. Arguments read in onViewCreated set pageMode,
 * the coin counts and the analytics tags. The activity-scoped CoinRewardViewModel later pushes
 * ad-banner visibility, button states and new coin arguments; the coin arguments switch pageMode
 * to 1 and redraw the title and button. Button clicks reach the caller through the
 * "double_reward_coin_request" fragment result, and each show and click is logged with the current
 * balance. The light image rotates between onStart and onPause.
 */
package app.dorvolin

import app.analytics.AnalyticsEvents
import app.common.getSource
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.clicklisteners.ClickHandler
import com.tallatro.view.FakeStatusBarView
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.views.ActionTextStateView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.CoinsBinding2
import app.dialogs.CoinRewardViewModel
import ext.animateView
import com.tallatro.wallpaper.misc.util.autoCleared
import app.dispatch.hide
import app.dispatch.ViewUtils
import app.dispatch.show
import app.util.AppUtils
import app.util2.CenteredImageSpan
import app.telemetry.AnalyticsTracker
import app.click.BindingDialogFragment
import ui.viewmodel.EventObserver
import app.coins.CoinManager

class DoubleRewardCoinFragment : BindingDialogFragment() {
    private var binding by autoCleared<CoinsBinding2>()
    private val viewModel: CoinRewardViewModel by activityViewModels()
    /**
     * 0 is the offer page and 1 is the page shown after the reward; it is set from the "page_mode"
     * argument or by argsResultData.
     */
    private var pageMode = 0
    private var startCoin = 0
    private var rewardCoin = 0
    /**
     * taskType and source are used only to tag the show and click analytics events, with taskType
     * sent as a string under "type".
     */
    var taskType = 0
    var source = ""
    /**
     * Created in onStart, then cancelled and cleared in onPause, so it is null while the fragment
     * is paused.
     */
    private var rotationAnimator: ObjectAnimator? = null

    fun setAdBottomVisible(visible: Boolean) {
        binding.run {
            if (visible) adBottomView.show() else adBottomView.hide()
        }
    }

    /**
     * Builds the title with rewardCoin filled in, then an inline image and a closing phrase; it is
     * called again whenever rewardCoin changes.
     */
    fun showDorvoLinTitle() {
        binding.run {
            val title = getString(R.string.double_coin_title, rewardCoin)
            tvTitle.text = SpannableStringBuilder(title).run {
                append("  ")
                // With a 10-character title, the two appended spaces sit at indices 10 and 11, so
                // the span over 11..12 puts the image on the second space and leaves one space
                // before it and one after.
                setSpan(
                    CenteredImageSpan(requireContext(), 2131231022),
                    title.length + 1,
                    title.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(" ")
                append(getString(R.string.double_coin_title_end))
            }
        }
    }

    /**
     * Page 1 shows the continue button and a balance counting from startCoin towards rewardCoin,
     * and hides the thanks text; any other page keeps the coin layout hidden and labels the button
     * with the double-reward text formatted with 2.
     */
    fun updateButtonState() {
        binding.run {
            if (pageMode == 1) {
                stateView.updateState(4)
                stateView.buttonText = getString(R.string.puzzle_complete_continue)
                // The balance is set to startCoin before the layout becomes visible and the count
                // starts.
                coinLayout.setBalanceNumber(startCoin)
                tvThanks.hide()
                coinLayout.show()
                // The trailing block is the callback passed to startAnimeBalance together with the
                // fragment's lifecycleScope, and it runs animateView(100, 1100) on the coin
                // layout.
                coinLayout.startAnimeBalance(lifecycleScope, startCoin, rewardCoin, 1200) {
                    binding.coinLayout.animateView(100, 1100)
                }
            } else {
                stateView.buttonText = getString(R.string.double_coin_reward_text, 2)
                coinLayout.hide()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and missingId always holds the id being
        // checked, so when a lookup returns null the exception names exactly that view.
        val view = inflater.inflate(R.layout.fragment_double_reward_coin, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.adBottomView
        val adBottomView = ViewBindings.findChildViewById<View>(view, R.id.adBottomView)
        if (adBottomView != null) {
            missingId = R.id.bgAlphaView
            val bgAlphaView = ViewBindings.findChildViewById<View>(view, R.id.bgAlphaView)
            if (bgAlphaView != null) {
                missingId = R.id.coin_layout
                val coinLayout = ViewBindings.findChildViewById<CoinsViewLayout>(view, R.id.coin_layout)
                if (coinLayout != null) {
                    missingId = R.id.fake_toolbar
                    // The fake toolbar must be present but is not stored in the binding.
                    if (ViewBindings.findChildViewById<FakeStatusBarView>(view, R.id.fake_toolbar) != null) {
                        missingId = R.id.ivCoinLight
                        val ivCoinLight =
                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCoinLight)
                        if (ivCoinLight != null) {
                            missingId = R.id.stateView
                            val stateView =
                                ViewBindings.findChildViewById<ActionTextStateView>(view, R.id.stateView)
                            if (stateView != null) {
                                missingId = R.id.tvThanks
                                val tvThanks =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThanks)
                                if (tvThanks != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                                    if (tvTitle != null) {
                                        binding = CoinsBinding2(
                                            view as ConstraintLayout,
                                            adBottomView,
                                            bgAlphaView,
                                            coinLayout,
                                            ivCoinLight,
                                            stateView,
                                            tvThanks,
                                            tvTitle
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the message carries the full
        // resource name of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    override fun onStart() {
        super.onStart()
        // Makes one full turn every 10000 ms at constant speed and repeats until it is cancelled
        // in onPause.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivCoinLight, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 10000
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press can cancel the dialog, but touches outside it cannot.
        dialog?.run {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(DismissCancelListener.PRIMARY)
        }

        var hasExistAdBanner = false
        // Absent keys fall back to 0, false, or whatever getSource returns; with no arguments all
        // fields keep their defaults.
        arguments?.run {
            pageMode = getInt("page_mode", 0)
            source = getSource(this)
            startCoin = getInt("key_start_coin", 0)
            rewardCoin = getInt("reward_coin", 0)
            taskType = getInt("task_type", 0)
            hasExistAdBanner = getBoolean("hasExistBottomAd", false)
        }

        // Render order is banner visibility, then title, then button state, which reads the
        // pageMode, startCoin and rewardCoin set just above.
        setAdBottomVisible(hasExistAdBanner)
        showDorvoLinTitle()
        updateButtonState()

        // Observe reward results from the shared view model
        viewModel.rewardResultData.observe(viewLifecycleOwner, EventObserver {
            setAdBottomVisible(it)
        })
        viewModel.coinsResultData.observe(viewLifecycleOwner, EventObserver {
            binding.stateView.updateState(it)
        })
        // New coin arguments switch the dialog to page 1 and redraw the title and button with the
        // new values.
        viewModel.argsResultData.observe(viewLifecycleOwner, EventObserver { args ->
            startCoin = args.currentCoin
            rewardCoin = args.rewardCoin
            pageMode = 1
            showDorvoLinTitle()
            updateButtonState()
        })
        binding.run {
            // On page 1 the click reports page_mode and closes the dialog; on the offer page it
            // sets the button to state 2, reports reward_coin with page_mode, and leaves the
            // dialog open.
            stateView.onButtonClickListener = {
                if (pageMode == 1) {
                    AppUtils.sendFragmentResult(
                        this@DoubleRewardCoinFragment,
                        "double_reward_coin_request",
                        Bundle().apply {
                            putInt("page_mode", pageMode)
                        })
                    AnalyticsEvents.dismissDialogSafely(this@DoubleRewardCoinFragment)
                } else {
                    stateView.updateState(2)
                    AppUtils.sendFragmentResult(
                        this@DoubleRewardCoinFragment,
                        "double_reward_coin_request",
                        Bundle().apply {
                            putInt("reward_coin", rewardCoin)
                            putInt("page_mode", pageMode)
                        })
                }
                val clickBundle = Bundle().apply {
                    putString("source", source)
                    putString("type", taskType.toString())
                }
                ViewUtils.zipTotal(CoinManager.getCurrentBalance(), clickBundle, 2)
                AnalyticsTracker.logEvent("double_coin_reward_dialog", "ok_click", clickBundle)
            }
            tvThanks.setOnClickListener(ClickHandler(this@DoubleRewardCoinFragment, 1))
            adBottomView.setOnTouchListener(TouchForwarder.INSTANCE)
            // Runs after all listeners are attached, and only if a callback was registered on the
            // companion.
            onShowCallback?.invoke()
        }

        val showBundle = Bundle().apply {
            putString("source", source)
            putString("type", taskType.toString())
        }
        // The show event is logged once each time the view is created, after the listeners are set
        // up.
        ViewUtils.zipTotal(CoinManager.getCurrentBalance(), showBundle, 2)
        AnalyticsTracker.logEvent("double_coin_reward_dialog", "show", showBundle)
    }

    companion object {
        /**
         * Static, so it is shared by every instance of the dialog and stays set until it is
         * reassigned.
         */
        var onShowCallback: (() -> Unit)? = null
        @JvmField
        var onTouchCallback: ((MotionEvent) -> Unit)? = null

        val emptyBundle = Bundle()
    }
}
