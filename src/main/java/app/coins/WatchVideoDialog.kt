/*
 * Bottom sheet asking the user to watch a video for coins. It takes a listener from the host in
 * onAttach and binds its views by hand in onCreateView. It fills them in onViewCreated from the
 * WatchVideoArgs stored under "arguments_args". The binding is dropped in onDestroyView, so it is
 * non-null only between those two calls.
 */
package app.coins

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.dispatch.ViewUtils
import app.telemetry.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatro.wallpaper.data.model.args.WatchVideoArgs
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ItemTextBinding

class WatchVideoDialog : BottomSheetDialogFragment() {
    /**
     * Exposed as a public Java field. Set from the host context in onAttach when that context
     * implements WatchVideoListener.
     */
    @JvmField
    var listener: WatchVideoListener? = null

    fun interface WatchVideoListener {
        fun onWatchVideoRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WatchVideoListener) {
            // A host that does not implement the interface leaves any listener set earlier
            // unchanged.
            this.listener = context as? WatchVideoListener
        }
    }

    var binding: ItemTextBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.watch_videwo_dialog_fragment, container, false)
        var missingId = R.id.coinIV
        // Each view found moves missingId on to the next ID checked, so the exception names the
        // first required view missing from the layout. coinIV is checked but not kept in the
        // binding.
        if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.coinIV) != null) {
            missingId = R.id.messageTV
            val messageView = ViewBindings.findChildViewById<TextView>(inflate, R.id.messageTV)
            if (messageView != null) {
                missingId = R.id.okTV
                val okView = ViewBindings.findChildViewById<TextView>(inflate, R.id.okTV)
                if (okView != null) {
                    missingId = R.id.touchView
                    val touchView = ViewBindings.findChildViewById<View>(inflate, R.id.touchView)
                    if (touchView != null) {
                        val root = inflate as RelativeLayout
                        binding = ItemTextBinding(root, messageView, okView, touchView)
                        return root
                    }
                }
            }
        }
        // The full resource name makes the missing ID readable in the crash message.
        val name = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment, which can outlive its view, keeps no destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.getParent() as View).setBackgroundColor(0)
        val args = arguments
        // Null when no arguments were set. The title then formats an empty string and no analytics
        // event is logged.
        val watchVideoArgs = args?.getParcelable<WatchVideoArgs>("arguments_args")
        binding!!.titleText.setText(
            getString(
                R.string.watch_a_video_to_earn_coins,
                watchVideoArgs?.count ?: ""
            )
        )
        binding!!.subtitleText.setOnClickListener(ClickActionListener(this, watchVideoArgs, 0))
        watchVideoArgs?.let {
            AnalyticsTracker.logEvent(
                "earn_coin_dialog",
                "show",
                ViewUtils.buildAnalyticsBundle(it.balance, it.extraBundle, 2)
            )
        }
    }

    companion object
}
