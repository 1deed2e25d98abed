/*
 * Shows a frameless dialog with a grid of consecutive check-in tasks, a coin balance header and a
 * rotating light image. Each time it resumes, it asks the view model's repository to refresh the
 * check-in status, starts an endless rotation and logs a show event carrying the current balance.
 * The rotation is stopped again on pause. After the view is created, view model events drive the
 * screen: dismissal, a network error toast, sending a fragment result, and a coin-flight
 * animation. That animation runs from the checked-in task to the header, then counts up and fades
 * the dialog out before dismissing it.
 */
package app.jalronix

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsEvents
import app.animation.AnimatorUpdateListener
import app.binding.JalroNixFragmentBinding
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.DispatchingObserver2
import app.clicklisteners.ObserverDispatcher as ObserverDispatcher2
import app.coins.CoinManager
import app.core.AppSetupHelper
import app.dispatch.ViewUtils
import com.tallatro.wallpaper.misc.util.autoCleared
import app.dispatch.markSensitive
import app.telemetry.AnalyticsTracker
import app.ui.motion.animateViewToPosition
import app.util.AppUtils
import ui.viewmodel.EventObserver
import coin.task.ui.TaskAdapter
import com.facebook.appevents.o_2
import com.facebook.internal.z0_2
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch

class JalroNixFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, and every later binding access in this class depends on that
     * assignment having happened first.
     */
    var binding: JalroNixFragmentBinding by autoCleared()
    /**
     * Kept so that onPause can cancel the endless rotation started in onResume; it is null while
     * the fragment is paused.
     */
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * Obtained through viewModels, so the view model is scoped to this fragment rather than to its
     * view.
     */
    val viewModel: JalroNixViewModel by viewModels { o_2.viewModelFactory(this) }

    companion object {
        /**
         * Argument key for a Boolean; onViewCreated copies it into the view model's
         * isFromLockScreen.
         */
        const val KEY_HANDLE_RESULT_OUTSIDE = "handle_result_outside"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.JalroNixDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = JalroNixFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // The animator repeats infinitely and would keep running without this cancel; clearing the
        // field lets onResume build a fresh one.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs in the view model's coroutine scope, so pausing the fragment does not
        // cancel it.
        viewModel.run { viewModelScope.launch { repository.refreshJalroNixStatus() } }
        // Turns one full circle every 10000 ms at constant speed, since the interpolator is
        // linear, and repeats until onPause cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(binding.lightIV, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            duration = 10000
            start()
        }
        AnalyticsTracker.logEvent("continuous_dialog", "show", ViewUtils.createBalanceBundle(CoinManager.getCurrentBalance()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { AppSetupHelper.setTransparentStatusBar(it, 0) }

        (binding.fakeCoinsEntryLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Moves the balance header down by the status bar height; reassigning layoutParams
            // makes the view apply the new margin.
            topMargin = AppSetupHelper.statusBarHeight
            binding.fakeCoinsEntryLayout.layoutParams = this
        }
        binding.fakeCoinsEntryLayout.setBalanceNumber(CoinManager.getCurrentBalance())
        binding.continuousCheckTasksRV.run {
            adapter = TaskAdapter()
            (layoutManager as? GridLayoutManager)?.run {
                // The item at position 6 takes two spans, all others one
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (position == 6) 2 else 1
                }
            }
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            AnalyticsEvents.dismissDialogSafely(this@JalroNixFragment)
        })
        viewModel.checkedInPosition.observe(viewLifecycleOwner, EventObserver { position ->
            val continuousTaskStartView = binding.continuousCheckTasksRV.findViewHolderForAdapterPosition(position)
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so a task that is off-screen gets no animation at all.
            if (continuousTaskStartView is TaskAdapter.TaskViewHolder) {
                // Screen coordinates of the status icon's centre; for example, left 100 and width
                // 40 give x = 120.
                val targetLoc = IntArray(2).also {
                    continuousTaskStartView.statusIcon.getLocationOnScreen(it)
                    it[0] += continuousTaskStartView.statusIcon.width / 2
                    it[1] += continuousTaskStartView.statusIcon.height / 2
                }
                val targetViewLoc = IntArray(2).also {
                    binding.fakeCoinsEntryLayout.coinImageView.getLocationOnScreen(it)
                    it[0] += binding.fakeCoinsEntryLayout.coinImageView.width / 2
                    it[1] += binding.fakeCoinsEntryLayout.coinImageView.height / 2
                }

                // The icon width serves as an offset step: with width 40, the five views receive
                // offsets of -40, -20, none, 20 and 40 on both axes.
                val duration = continuousTaskStartView.statusIcon.width
                animateViewToPosition(binding.animIV, targetLoc, targetViewLoc, -duration, -duration)

                animateViewToPosition(binding.anim2IV, targetLoc, targetViewLoc, -duration / 2, -duration / 2)

                animateViewToPosition(binding.anim3IV, targetLoc, targetViewLoc)

                animateViewToPosition(binding.anim4IV, targetLoc, targetViewLoc, duration / 2, duration / 2)

                // Only the last coin's end callback continues the sequence; isAdded stops it if
                // the fragment was detached while the coins were flying.
                animateViewToPosition(binding.anim5IV, targetLoc, targetViewLoc, duration, duration) {
                    if (isAdded) {
                        binding.anim5IV.markSensitive()

                        // Counts from selectedIndex up by rewardCoins, using 0 when no reward is
                        // set; for example, 3 and 20 animate from 3 to 23.
                        val start = viewModel.selectedIndex
                        val toAdd = viewModel.rewardCoins.value ?: 0
                        val valueAnimator = ValueAnimator.ofInt(start, start + toAdd)
                        valueAnimator.addUpdateListener(AnimatorUpdateListener(this@JalroNixFragment, 1))
                        valueAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            // When counting ends, the whole dialog fades to transparent and is
                            // then dismissed; each step checks isAdded again because the fragment
                            // may be gone by then.
                            override fun onAnimationEnd(animation: Animator) {
                                if (isAdded) {
                                    binding.root.animate().alpha(0f).withEndAction {
                                        if (isAdded) {
                                            AnalyticsEvents.dismissDialogSafely(this@JalroNixFragment)
                                        }
                                    }
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        valueAnimator.start()
                    }
                }
            }
        })
        // The result is sent under "continuous_checked_in" with an empty bundle before the dialog
        // is dismissed.
        viewModel.checkedInEvent.observe(viewLifecycleOwner, EventObserver {
            AppUtils.sendFragmentResult(this@JalroNixFragment, "continuous_checked_in", Bundle.EMPTY)
            AnalyticsEvents.dismissDialogSafely(this@JalroNixFragment)
        })
        viewModel.networkErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })

        binding.jalroNixCta.setOnClickListener(z0_2(this, 4))
        // Each check-in click event calls checkIn on the view model.
        viewModel.checkInClickEvent.observe(viewLifecycleOwner, EventObserver { viewModel.checkIn() })
        viewModel.tasks.observe(viewLifecycleOwner, DispatchingObserver(this, 2))
        viewModel.taskItemClick.observe(viewLifecycleOwner, ObserverDispatcher2(this, 2))
        viewModel.titleText.observe(viewLifecycleOwner, DispatchingObserver2(this, 1))
        viewModel.doneText.observe(viewLifecycleOwner, app.wallpaper.util.ObserverDispatcher(this, 4))
        binding.closeIV.setOnClickListener(ClickDispatcher(this, 4))
        // The value is false when arguments are null, when the key is missing, or when it holds
        // false.
        viewModel.isFromLockScreen = arguments?.getBoolean(KEY_HANDLE_RESULT_OUTSIDE) == true
    }
}
