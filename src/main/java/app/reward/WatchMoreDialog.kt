/*
 * Bottom sheet that shows the coins just earned, starts MoreAdCoinsReward as soon as its view
 * exists, and logs a show event built from its arguments. Its ad listener reacts to the ad: a
 * failure hides the loading bar and shows the OK button, and a close while watchingAd is true sets
 * resultCode to RESULT_OK and dismisses. OK, cancel and view destruction all clear watchingAd.
 * Every destruction of the view detaches the listener and publishes resultCode under the
 * "requestCode" fragment result key.
 */
package app.reward

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.appevents.o_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs
import cool.wallpapers.themes.widget.icon.background.pack.R
import ads.MoreAdCoinsReward
import app.ads2.AdManager
import app.ads3.AdEventTracker
import app.analytics.AnalyticsEvents
import app.binding.RelativeProgressBinding
import app.dispatch.ViewUtils
import androidx.fragment.app.setFragmentResult
import app.telemetry.AnalyticsTracker
import androidx.viewbinding.ViewBindings as ViewLookup

class WatchMoreDialog : BottomSheetDialogFragment() {
    private var _binding: RelativeProgressBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    var watchingAd: Boolean = false
    /**
     * Starts at 0, which is Activity.RESULT_CANCELED, so the dialog reports a cancel unless
     * onAdClosed ran while watchingAd was true.
     */
    var resultCode: Int = 0
    var args: CoinMoreReportArgs? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Clearing the flag and detaching the listener means a later close callback can't set
        // RESULT_OK for a dialog the user cancelled.
        watchingAd = false
        AdManager.removeAdListener("more_ad_coins_reward", adListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.watch_more_dialog_fragment, container, false)
        // Look up each required child; the id of the first missing one is reported
        var missingId = R.id.loadingBar
        val loadingBar = ViewLookup.findChildViewById<ProgressBar>(view, R.id.loadingBar)
        if (loadingBar != null) {
            missingId = R.id.message1TV
            val message1TV = ViewLookup.findChildViewById<TextView>(view, R.id.message1TV)
            if (message1TV != null) {
                missingId = R.id.message2TV
                val message2TV = ViewLookup.findChildViewById<TextView>(view, R.id.message2TV)
                if (message2TV != null) {
                    missingId = R.id.okTV
                    val okTV = ViewLookup.findChildViewById<TextView>(view, R.id.okTV)
                    if (okTV != null) {
                        missingId = R.id.touchView
                        val touchView = ViewLookup.findChildViewById<View>(view, R.id.touchView)
                        if (touchView != null) {
                            // Assumes the layout root is a RelativeLayout and throws
                            // ClassCastException otherwise.
                            val root = view as RelativeLayout
                            _binding = RelativeProgressBinding(root, loadingBar, message1TV, message2TV, okTV, touchView)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        watchingAd = false
        AdManager.removeAdListener("more_ad_coins_reward", adListener)
        // The result is sent before _binding is cleared and carries whatever resultCode holds at
        // that point, 0 unless an ad close set RESULT_OK.
        setFragmentResult("requestCode", o_2.bundle(
            "resultCode" to resultCode
        ))
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        MoreAdCoinsReward.show(requireActivity())

        // When the arguments are missing, args stays null and the message below reads just "+".
        // With earned 50, it reads "+50".
        args = arguments?.getParcelable(ARG_ARGS)
        binding.message1TV.text = "+${args?.earned ?: ""}"
        binding.message2TV.text = this.getString(R.string.earn_more)
        binding.okTV.setOnClickListener {
            // The flag is cleared before dismissing, so an ad close that arrives afterwards does
            // not turn the result into RESULT_OK.
            watchingAd = false
            AnalyticsEvents.dismissDialogSafely(this)
        }
        // The show event is logged only when arguments were supplied.
        args?.run {
            val params = ViewUtils.buildAnalyticsBundle(total, extraBundle, 2)
            params.putString("source", source)
            params.putString("type", type.toString())
            params.putString("cnt", count.toString())
            AnalyticsTracker.logEvent(EVENT_CATE, "show", params)
        }
    }

    inner class AdListener2 : AdEventTracker() {
        override fun onAdFailed(adId: String, error: String) {
            super.onAdFailed(adId, error)
            // Uses _binding instead of binding because the failure may arrive after the view is
            // destroyed, when binding would throw.
            _binding?.let {
                it.okTV.visibility = View.VISIBLE
                it.loadingBar.visibility = View.INVISIBLE
            }
        }

        override fun onAdClosed(adId: String) {
            // Counts as success only while watchingAd is true; otherwise the close is ignored and
            // resultCode is left as it was.
            if (watchingAd) {
                resultCode = Activity.RESULT_OK
                AnalyticsEvents.dismissDialogSafely(this@WatchMoreDialog)
            }
        }
    }

    /**
     * A single instance is kept so the same object is passed to removeAdListener in onCancel and
     * onDestroyView.
     */
    val adListener = AdListener2()

    companion object {
        private const val EVENT_CATE = "more_coin_reward_dialog"
        private const val ARG_ARGS = "arguments_args"
    }
}
