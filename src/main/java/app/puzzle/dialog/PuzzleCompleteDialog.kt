/*
 * Shows a non-cancelable dialog after a puzzle is finished. onCreateView inflates the layout by
 * hand, checks that every required view exists and wraps the views in a binding. onViewCreated
 * reads PuzzleCompleteArgs from the arguments, then fills in the coin balance, grade, reward and
 * image, and pulses the action view. A click on the action view posts a get_rewards fragment
 * result. The show and click analytics events are logged only when args are present.
 */
package app.puzzle.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsEvents
import app.click.BindingDialogFragment
import app.dorvolin.DismissCancelListener
import analytics.AnalyticsHelper
import com.tallatro.wallpaper.misc.util.autoCleared
import app.util.AppUtils
import app.util2.DisplayUtils
import com.bumptech.glide.Glide
import com.facebook.appevents.o_2
import com.tallatro.util.LifecycleAnimator
import com.tallatro.view.FakeStatusBarView
import com.tallatro.view.RatioCardView
import com.tallatro.wallpaper.data.model.args.PuzzleCompleteArgs
import app.binding.ActionCardBinding as DialogPuzzleCompleteBinding
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout
import com.tallatro.wallpaper.ui.views.ActionTextStateView
import cool.wallpapers.themes.widget.icon.background.pack.R

class PuzzleCompleteDialog : BindingDialogFragment() {
  private var binding: DialogPuzzleCompleteBinding by autoCleared()

  /**
   * Cached from the fragment arguments in onViewCreated. It stays null when no PuzzleCompleteArgs
   * were passed, which skips content setup and every analytics event.
   */
  private var args: PuzzleCompleteArgs? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.dialog_puzzle_complete, container, false)
    // Looks up a required view, failing with its resource name when it is absent.
    fun <T : View> findRequired(id: Int): T =
      root.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    val actionAdView = findRequired<ActionTextStateView>(R.id.action_ad_view)
    val bgViewControl = findRequired<View>(R.id.bg_view_control)
    val cardUnlock = findRequired<RatioCardView>(R.id.card_unlock)
    val coinLayout = findRequired<CoinsViewLayout>(R.id.coin_layout)
    // These views are looked up without keeping the result, so the layout still fails fast with
    // the missing resource name if any of them is absent.
    findRequired<FakeStatusBarView>(R.id.fake_toolbar)
    findRequired<AppCompatImageView>(R.id.iv_puzzle_title)
    val ivUnlockImage = findRequired<AppCompatImageView>(R.id.iv_unlock_image)
    findRequired<LinearLayout>(R.id.ll_reward_content)
    val tvCoin = findRequired<AppCompatTextView>(R.id.tv_coin)
    val tvGrade = findRequired<AppCompatTextView>(R.id.tv_grade)
    findRequired<AppCompatTextView>(R.id.tv_puzzle_state)
    val tvRewardLine1 = findRequired<View>(R.id.tv_reward_line_1)
    // The binding is built by hand from the looked-up views in constructor order. The root must be
    // a ConstraintLayout, or the cast throws.
    binding = DialogPuzzleCompleteBinding(
      root as ConstraintLayout,
      actionAdView,
      bgViewControl,
      cardUnlock,
      coinLayout,
      ivUnlockImage,
      tvCoin,
      tvGrade,
      tvRewardLine1
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.apply {
      // Back presses and outside touches cannot cancel the dialog.
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      setOnCancelListener(DismissCancelListener.TERTIARY)
    }

    // cache params.
    args = arguments?.getParcelable<PuzzleCompleteArgs>("arguments_args")
    val current = args
    if (current != null) {
      // 更新金币余额
      binding.coinsView.setBalanceText(current.totalCoin.toString())
      // setup content.
      binding.ratioCard.ratio = DisplayUtils.getScreenRatio(requireContext())
      val manager = Glide.with(requireActivity())
      // Glide is bound to the activity, not the fragment. Because the memory cache is skipped, the
      // image at imgUri is loaded again each time the dialog is shown.
      manager.load(args?.imgUri).skipMemoryCache(true).into(binding.closeImage)
      binding.subtitleText.text = current.grade.toString()
      binding.titleText.text = getString(R.string.value, current.rewardCoin)
      // animate rewards action.
      AnimatorSet().apply {
        val target = binding.actionState
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f, 1f)
        scaleX.repeatCount = -1
        scaleY.repeatCount = -1
        playTogether(scaleX, scaleY)
        setDuration(1300)
        interpolator = LinearInterpolator()
        lifecycle.addObserver(LifecycleAnimator(this))
      }
    }
    // setup events.
    // Coin layout clicks do nothing in this dialog.
    binding.coinsView.coinLayoutClick = {}
    // Each click sends a bundle with puzzle_result_code set to get_rewards to the
    // puzzle_request_code listener. The click is logged only if args is set, and this handler does
    // not dismiss the dialog.
    binding.actionState.onButtonClickListener = onButtonClick@{
      val bundle = Bundle().apply {
        putString("puzzle_result_code", "get_rewards")
      }
      AppUtils.sendFragmentResult(this@PuzzleCompleteDialog, "puzzle_request_code", bundle)
      // Log event.
      val args = args ?: return@onButtonClick
      AnalyticsEvents.logEventWithExtras("puzzle_reward", "get_rewards_click", args.puzzleExtra)
    }
    // Log event.
    val args = args ?: return
    AnalyticsEvents.logEventWithExtras("puzzle_reward", "show", args.puzzleExtra)
    // The same show event is logged three ways; the last one is named puzzle_reward_show.
    o_2.logSingularEvent("puzzle_reward", "show", args.puzzleExtra)
    val puzzleExtra = args.puzzleExtra
    // This third log is skipped when facebookLogger is null.
    AnalyticsHelper.facebookLogger?.logEvent("puzzle_reward" + '_' + "show", puzzleExtra)
  }

  companion object
}
