/*
 * Runs the coin checkout bottom sheet. onCreateView inflates the layout and builds the binding,
 * and every later callback reads that binding. onViewCreated reads the parcelable args, hooks the
 * dialog listeners, fills the texts and click handlers, and logs a show event. onResume fills the
 * empty ad card, either at once or through CoinsCheckoutAdListener once an ad closes.
 * onDestroyView asks the matching native ad adapter to load and posts resultCode as a fragment
 * result.
 */
package app.coins2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.misc.util.autoClearedValue
import cool.wallpapers.themes.widget.icon.background.pack.R
import ads.UnlockCoinCheckoutNative
import app.ads2.AdManager
import app.binding.DownloadItemBinding as CoinsUnlockCheckoutFragmentBinding
import app.click.TransparentBottomSheet
import app.clicklisteners.ClickHandler
import app.listener2.ClickListener
import app.settings.ClickListener as SettingsClickListener
import app.story.ActionClickListener as StoryActionClickListener
import app.telemetry.AnalyticsTracker

class CoinsCheckoutFragment : TransparentBottomSheet() {

    companion object {

        private const val KEY_ARGS = "arguments_args"

        /**
         * A fragment result listener registered under this request key reads the Int stored under
         * RESULT_KEY.
         */
        private const val REQUEST_KEY = "coin_check_requestCode"

        private const val RESULT_KEY = "coin_check_resultCode"
    }

    /**
     * The setter is private and is called only in onCreateView, so the other methods here rely on
     * the view having been created first.
     */
    var binding: CoinsUnlockCheckoutFragmentBinding by autoClearedValue()
        private set

    /**
     * Starts at 0 and is posted unchanged in onDestroyView unless another class writes this public
     * field.
     */
    @JvmField var resultCode = 0

    /**
     * Copied from args in onViewCreated; it stays null when no args were passed.
     */
    @JvmField var wallpaper: Wallpaper? = null

    @JvmField var args: CoinsCheckoutArgs? = null

    @JvmField var onUnlock: (() -> Unit)? = null

    @JvmField var onCancel: (() -> Unit)? = null

    @JvmField var onDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        val rootView = inflater.inflate(R.layout.coins_unlock_checkout_fragment, container, false)

        // Fails with the resource name of the first required child view that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val adLayout = requireChild<CardView>(R.id.adLayout)
        val cancelTV = requireChild<TextView>(R.id.cancelTV)
        // The coinIV, infoIV and topSpace lookups only check that those views exist; the binding
        // does not take them.
        requireChild<ImageView>(R.id.coinIV)
        val coinsBalanceTV = requireChild<TextView>(R.id.coinsBalanceTV)
        val coinsEntryLayout = requireChild<FrameLayout>(R.id.coinsEntryLayout)
        val contentBgView = requireChild<View>(R.id.contentBgView)
        requireChild<ImageView>(R.id.infoIV)
        val ivLuckyAction = requireChild<View>(R.id.iv_lucky_action)
        val loadingBar = requireChild<ProgressBar>(R.id.loadingBar)
        val okTV = requireChild<TextView>(R.id.okTV)
        val outsideView = requireChild<View>(R.id.outsideView)
        val titleTV = requireChild<TextView>(R.id.titleTV)
        requireChild<Space>(R.id.topSpace)
        val touchView = requireChild<View>(R.id.touchView)
        // The binding takes views by position, so reordering these arguments silently swaps
        // fields. The root cast throws if the layout root is not a ConstraintLayout.
        binding = CoinsUnlockCheckoutFragmentBinding(
            rootView as ConstraintLayout,
            adLayout,
            cancelTV,
            coinsBalanceTV,
            coinsEntryLayout,
            contentBgView,
            ivLuckyAction,
            loadingBar,
            okTV,
            outsideView,
            titleTV,
            touchView
        )
        return binding.root
    }

    override fun onDestroyView() {
        // firstOrNull with a safe call means nothing happens when no adapter has this oid.
        AdManager.adapters.firstOrNull { it.oid == "unlock_coin_checkout_native" }?.load()
        // The result is posted on every view destruction, so a dismissal with no change still
        // reports 0.
        setFragmentResult(
            REQUEST_KEY, bundleOf(
                RESULT_KEY to resultCode
            )
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val adLayout = binding.card
        // An empty card means no ad has been placed for this view yet. Later resumes with a filled
        // card skip ad work entirely.
        if (adLayout.childCount <= 0) {
            val native = UnlockCoinCheckoutNative
            val ready = native.isReady()
            if (ready) {
                // A ready ad is shown straight into the card, tied to the view's lifecycle.
                native.show(viewLifecycleOwner.lifecycle, adLayout)
            } else {
                // When no ad is ready, the listener waits for an ad to close. Its onAdClosed then
                // fills this same card if the fragment is still resumed.
                native.addListener(CoinsCheckoutAdListener(this, adLayout))
                native.show(requireActivity())
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bundle or without this key, args stays null, and so does wallpaper.
        args = arguments?.getParcelable(KEY_ARGS)
        wallpaper = args?.wallpaper

        // dialog can be null, in which case no show or dismiss listeners are set.
        dialog?.apply {
            setOnShowListener(DialogShowListener(this@CoinsCheckoutFragment))
            setOnDismissListener(DialogDismissListener(this@CoinsCheckoutFragment))
        }

        binding.apply {
            // For example, an amount of 30 is formatted into the unlock_checkout string.
            // The binding's fields stand in the order onCreateView passes the views: footerText is
            // titleTV, subtitleText coinsBalanceTV, titleText cancelTV, secondDivider ivLuckyAction,
            // statusText okTV, frameContainer coinsEntryLayout, thirdDivider outsideView.
            footerText.text = getString(R.string.unlock_checkout, args?.amount ?: 0)
            // A null balance leaves the balance text empty.
            subtitleText.text = args?.balance?.toString() ?: ""

            // Each handler gets this fragment and an int that selects its action.
            titleText.setOnClickListener(ClickHandler(this@CoinsCheckoutFragment, 29))
            secondDivider.setOnClickListener(ActionClickListener(this@CoinsCheckoutFragment, 0))
            statusText.setOnClickListener(ClickListener(this@CoinsCheckoutFragment, 23))
            frameContainer.setOnClickListener(StoryActionClickListener(this@CoinsCheckoutFragment, 7))
            thirdDivider.setOnClickListener(SettingsClickListener(this@CoinsCheckoutFragment, 6))
        }
        // The local name shadows the args field. Bundle.EMPTY is logged when there is no extra
        // bundle.
        val args = args?.extraBundle ?: Bundle.EMPTY
        AnalyticsTracker.logEvent("coin_checkout_dialog", "show", args)
    }
}
