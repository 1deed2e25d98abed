/*
 * Runs the not-enough-coins bottom sheet. newInstance stores the callbacks and puts the args into
 * the arguments bundle. onViewCreated reads them back, decides whether the like button shows,
 * wires the click handlers and observes the coin balance and the activity-scoped share events.
 * onResume either dismisses at once when the remove-ads flag is set, or toggles the VIP button
 * from remote config, fills the ad card and shows the like reward. onDestroyView asks the matching
 * native adapter to load and posts closeAction as a fragment result.
 */
package app.coins2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.misc.util.autoClearedValue
import cool.wallpapers.themes.widget.icon.background.pack.R
import ads.UnlockCoinNotEnoughNative
import ads.WallpaperLikeReward
import app.ads2.AdManager
import com.facebook.appevents.o_2
import app.analytics.AnalyticsEvents
import app.analytics.updateLikeState
import app.binding.ItemCardBinding as CoinsNotEnoughFragmentBinding
import app.click.TransparentBottomSheet
import app.clicklisteners.ObserverDispatcher
import app.core.AppSetupHelper
import app.listener2.ClickListener
import app.settings.ClickListener as SettingsClickListener
import app.telemetry.AnalyticsTracker
import app.wallpaper.detail.DetailViewModel
import app.coins.CoinManager
import remoteconfig.RemoteConfigLoader
import ui.viewmodel.EventObserver as UiEventObserver

class CoinsNotEnoughFragment : TransparentBottomSheet() {

    companion object {

        fun newInstance(
            newArgs: CoinsNotEnoughArgs,
            onUnlock: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): CoinsNotEnoughFragment {
            // Only newArgs goes into the arguments Bundle. onUnlock and onCancel live only in
            // fields on this instance.
            return CoinsNotEnoughFragment().apply {
                this.onUnlock = onUnlock
                this.onCancel = onCancel
                this.arguments = bundleOf(KEY_ARGS to newArgs)
            }
        }

        private const val REQUEST_KEY = "coins_not_enough_request"

        private const val RESULT_KEY = "coins_not_enough_result"

        private const val KEY_ARGS = "arguments_args"
    }

    var binding: CoinsNotEnoughFragmentBinding by autoClearedValue()
        private set

    /**
     * Scoped to the activity, so this view model and its shareEvent are shared with the activity
     * and with other fragments that ask for the same type.
     */
    private val viewModel: DetailViewModel by activityViewModels()

    @JvmField var args: CoinsNotEnoughArgs? = null

    /**
     * Read from args in onViewCreated and false when args are missing. It is one of the three
     * conditions for showing the like icon.
     */
    private var hasShowLikeButton: Boolean = false

    @JvmField var onUnlock: (() -> Unit)? = null

    @JvmField var onCancel: (() -> Unit)? = null

    /**
     * Posted as a String result in onDestroyView. It keeps this default unless another class
     * assigns this public field.
     */
    @JvmField var closeAction = "coins_not_enough_close"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view.
        val rootView = inflater.inflate(R.layout.coins_not_enough_fragment, container, false)

        // Fails with the resource name of the first required child view that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val adLayout = requireChild<CardView>(R.id.adLayout)
        // The coinIV, infoIV, ll_coins_functions, titleTV and topSpace lookups only check
        // presence; the binding omits them.
        requireChild<ImageView>(R.id.coinIV)
        val coinsBalanceTV = requireChild<TextView>(R.id.coinsBalanceTV)
        val coinsEntryLayout = requireChild<FrameLayout>(R.id.coinsEntryLayout)
        val contentBgView = requireChild<View>(R.id.contentBgView)
        val getCoinsTV = requireChild<TextView>(R.id.getCoinsTV)
        requireChild<ImageView>(R.id.infoIV)
        val ivLikeWallpaper = requireChild<AppCompatImageView>(R.id.iv_like_wallpaper)
        val ivLuckyAction = requireChild<View>(R.id.iv_lucky_action)
        requireChild<LinearLayout>(R.id.ll_coins_functions)
        val outsideView = requireChild<View>(R.id.outsideView)
        requireChild<TextView>(R.id.titleTV)
        requireChild<Space>(R.id.topSpace)
        val touchView = requireChild<View>(R.id.touchView)
        val unlockAllTV = requireChild<TextView>(R.id.unlockAllTV)
        // The binding takes views by position. The root cast throws if the layout root is not a
        // ConstraintLayout.
        binding = CoinsNotEnoughFragmentBinding(
            rootView as ConstraintLayout,
            adLayout,
            coinsBalanceTV,
            coinsEntryLayout,
            contentBgView,
            getCoinsTV,
            ivLikeWallpaper,
            ivLuckyAction,
            outsideView,
            touchView,
            unlockAllTV
        )
        return binding.root
    }

    override fun onDestroyView() {
        // With no adapter using this oid, the safe call skips the load.
        AdManager.adapters.firstOrNull { it.oid == "unlock_coin_not_enough_native" }?.load()
        // The result is posted every time the view is destroyed. A listener registered under
        // REQUEST_KEY gets the String under RESULT_KEY.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                RESULT_KEY to closeAction
            )
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The early return skips the VIP button, the ad card and the like reward once the
        // remove-ads flag is set.
        if (AppSetupHelper.getRemoveAdsFlag()) {
            AnalyticsEvents.dismissDialogSafely(this)
            return
        }
        // footerText is unlockAllTV. Only the exact string "1" shows it, and any other value hides
        // it.
        binding.footerText.visibility =
            if (RemoteConfigLoader.getString("coin_not_enough_dialog_vip_button") == "1") {
                View.VISIBLE
            } else View.GONE
        val adLayout = binding.card
        // A card that already has children is left alone, so the ad is placed at most once per
        // view by this path.
        if (adLayout.childCount <= 0) {
            val native = UnlockCoinNotEnoughNative
            val ready = native.isReady()
            if (ready) {
                native.show(viewLifecycleOwner.lifecycle, adLayout)
            } else {
                // If no ad is ready, the listener fills this card after an ad closes, provided the
                // fragment is still resumed.
                native.addListener(CoinsNotEnoughAdListener(this,adLayout))
                native.show(requireActivity())
            }
        }
        // Runs on every resume that passes the remove-ads check, whether or not the card was
        // filled.
        WallpaperLikeReward.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = arguments?.getParcelable(KEY_ARGS)

        hasShowLikeButton = args?.hasShowLikeButton ?: false

        dialog?.apply {
            setOnShowListener(SecondDialogShowListener(this@CoinsNotEnoughFragment))
            setOnDismissListener(SecondDialogDismissListener(this@CoinsNotEnoughFragment))
        }

        // All three must hold, and the remote flag is checked only when hasShowLikeButton is true.
        // For example, a flag of true with likedState 1 hides the icon. Null args give likedState
        // null, which is not 0.
        val showLikeBtn =
            hasShowLikeButton && o_2.remoteFlag("unlock_like_button") && args?.likedState == 0

        // The binding's fields stand in the order onCreateView passes the views: iconImage is
        // ivLikeWallpaper, footerText unlockAllTV, frameContainer coinsEntryLayout, topDivider
        // ivLuckyAction, subtitleText getCoinsTV, middleDivider outsideView.
        binding.apply {
            val ivLikeWallpaper = iconImage
            val unlockAllTV = footerText
            // The like state is applied even when the icon is hidden, with null treated as 0.
            ivLikeWallpaper.updateLikeState(args?.likedState ?: 0)
            if (showLikeBtn) {
                ivLikeWallpaper.visibility = View.VISIBLE
            } else {
                ivLikeWallpaper.visibility = View.GONE
            }

            // The margin depends on whether the like icon shows: dp_10 when it is visible, dp_20
            // when it is gone.
            val iconMarginEnd = if (showLikeBtn) {
                resources.getDimensionPixelSize(R.dimen.dp_10)
            } else {
                resources.getDimensionPixelSize(R.dimen.dp_20)
            }
            // The chosen margin is written to unlockAllTV's right margin, not its start margin.
            unlockAllTV.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = iconMarginEnd
            }
            // The like icon and outsideView share FooterClickListener, with the int 0 or 1 telling
            // the two apart.
            ivLikeWallpaper.setOnClickListener(FooterClickListener(this@CoinsNotEnoughFragment, 0))
            frameContainer.setOnClickListener(SettingsClickListener(this@CoinsNotEnoughFragment, 7))
            topDivider.setOnClickListener(LoginClickListener(this@CoinsNotEnoughFragment, 0))
            unlockAllTV.setOnClickListener(ActionClickListener(this@CoinsNotEnoughFragment, 1))
            subtitleText.setOnClickListener(ClickListener(this@CoinsNotEnoughFragment, 24))
            middleDivider.setOnClickListener(FooterClickListener(this@CoinsNotEnoughFragment, 1))
        }
        // The observer is bound to viewLifecycleOwner, so it follows this view's lifecycle rather
        // than the fragment's.
        CoinManager.balance.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this@CoinsNotEnoughFragment, 29)
        )
        // Each Int passed through reaches LikeStatePusher, which redraws the like icon from the
        // binding.
        viewModel.shareEvent.observe(
            viewLifecycleOwner, UiEventObserver(
                LikeStatePusher(
                    this@CoinsNotEnoughFragment
                )
            )
        )
        // The local name shadows the args field. Bundle.EMPTY is logged when there is no extra
        // bundle.
        val args = args?.extraBundle ?: Bundle.EMPTY
        AnalyticsTracker.logEvent("coin_not_enough_dialog", "show", args)
    }
}
