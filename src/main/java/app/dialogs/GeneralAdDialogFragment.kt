/*
 * Shows a dialog with no title, built from an argument bundle: the header image height, the
 * background colour, a state icon, the content text, two buttons and a bottom ad area. Its
 * behaviour hooks are nullable lambdas in the companion object, so every instance shares them and
 * each later assignment replaces them. The bottom ad area starts from the "hasExistBottomAd"
 * argument and is then shown or hidden by events from the activity-scoped CoinRewardViewModel.
 * Back presses and outside touches do not close it; only the background view and the two buttons
 * dismiss it.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.misc.util.autoCleared
import app.dispatch.hide
import app.dispatch.show
import app.binding.ActionCardBinding2 as DialogFragmentGeneralAdBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.EventObserver
import compat.ColorUtils

class GeneralAdDialogFragment : DialogFragment() {

    companion object {
        /**
         * Called when tvOk is clicked; its Boolean result is ignored and the dialog closes either
         * way.
         */
        var onAdReady: (() -> Boolean)? = null
        /**
         * Decides whether a tvAgain click closes the dialog (only a true result does); the cancel
         * listener also calls it but ignores the result.
         */
        var canDismiss: (() -> Boolean)? = null
        /**
         * Called once each time the view is created, after all click listeners are attached.
         */
        var onReady: (() -> Unit)? = null

        /**
         * Shared by all instances; this class reads only "bottomAdHeight" from it, not from the
         * fragment arguments.
         */
        val defaultArgs = Bundle()

        var onBottomTouch: ((MotionEvent) -> Unit)? = null
    }

    /**
     * Assigned in onCreateView, so setBottomAdVisible and the setup code may only run while the
     * view exists.
     */
    private var binding: DialogFragmentGeneralAdBinding by autoCleared()
    /**
     * Scoped to the host activity, so reward events can come from other screens of the same
     * activity and survive recreation of this dialog.
     */
    private val viewModel by activityViewModels<CoinRewardViewModel>()

    /**
     * Called both for the initial argument flag and for each later view-model event; the last call
     * wins.
     */
    fun setBottomAdVisible(visible: Boolean) {
        if (visible) binding.adBottomView.show() else binding.adBottomView.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, or the style is not applied.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to come before any content is set on the window, so it runs before
        // the layout is inflated; FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the
        // windows behind it.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        val root = inflater.inflate(R.layout.dialog_fragment_general_ad, container, false)
        binding = DialogFragmentGeneralAdBinding.bind(root)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog exists by then; non-cancelable means the back key and
        // outside taps do nothing.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(DialogInterface.OnCancelListener {
                canDismiss?.invoke()
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so events stop with the view; each event's Boolean shows or
        // hides the bottom ad.
        viewModel.rewardResultData.observe(viewLifecycleOwner, EventObserver { setBottomAdVisible(it) })
        val context = requireContext()
        arguments?.apply {

            // -1 means absent; the value is a dimension resource id, converted here to pixels.
            getInt("generalHeight", -1).takeIf { it != -1 }?.also {
                binding.ivBgGeneral.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = resources.getDimensionPixelSize(it)
                }
            }

            // The bottom ad height is taken from the shared default bundle, not from the arguments
            val bottomAdHeight = defaultArgs.getInt("bottomAdHeight", -1)
            binding.adBottomView.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = resources.getDimensionPixelSize(bottomAdHeight)
            }
            setBottomAdVisible(getBoolean("hasExistBottomAd", false))

            // Argument values are colour resource ids, resolved with the current context.
            getInt("bgGeneralColor", -1).takeIf { it != -1 }?.also {
                binding.actionContainer.setBackgroundColor(ColorUtils.getColor(context, it))
            }
            getInt("generalSrcId", -1).takeIf { it != -1 }?.also {
                binding.ivGeneralState.setImageResource(it)
            }
            // Defaults to true when the argument is absent.
            binding.tvAgain.setActionAdVisible(getBoolean("isShowAdState", true))

            // Each content attribute is optional: an empty string or -1 keeps the layout's value.
            // setTextSize(float) uses sp, so contentSize 14 gives 14sp.
            val textColor = getInt("contentColor", -1)
            val textString = getCharSequence("content", "")
            val textSize = getInt("contentSize", -1)
            binding.tvContent.apply {
                if (textString.isNotEmpty()) {
                    text = textString
                }
                if (textColor != -1) {
                    setTextColor(ColorUtils.getColor(context, textColor))
                }
                if (textSize != -1) {
                    setTextSize(textSize.toFloat())
                }
            }

            val textNagativeString = getCharSequence("negative", "")
            val nagativeBgResId = getInt("negativeBgResId", -1)
            val nagativeColor = getInt("negativeColor", -1)
            val nagativeSize = getInt("negativeSize", -1)
            binding.tvOk.apply {
                if (textNagativeString.isNotEmpty()) {
                    text = textNagativeString
                }
                if (nagativeColor != -1) {
                    setTextColor(ColorUtils.getColor(context, nagativeColor))
                }
                if (nagativeSize != -1) {
                    setTextSize(nagativeSize.toFloat())
                }
                if (nagativeBgResId != -1) {
                    setBackgroundResource(nagativeBgResId)
                }
            }

            val textPositiveString = getCharSequence("positive", "")
            val positiveBgResId = getInt("positiveBgResId", -1)
            val positiveColor = getInt("positiveColor", -1)
            val positiveSize = getInt("positiveSize", -1)
            // tvAgain is a custom view, so it is styled through its own properties instead of
            // TextView setters.
            binding.tvAgain.apply {
                if (textPositiveString.isNotEmpty()) {
                    buttonText = textPositiveString
                }
                if (positiveColor != -1) {
                    this.textColor = ColorUtils.getColor(context, positiveColor)
                }
                if (positiveSize != -1) {
                    this.textSize = positiveSize.toFloat()
                }
                if (positiveBgResId != -1) {
                    backgroundRes = positiveBgResId
                }
            }
        }

        // Tapping the background closes the dialog without calling any hook.
        binding.bgAnimeView.setOnClickListener {
            AnalyticsEvents.dismissDialogSafely(this)
        }
        binding.tvOk.setOnClickListener {
            onAdReady?.invoke()
            AnalyticsEvents.dismissDialogSafely(this)
        }
        // A null canDismiss or a false result keeps the dialog open.
        binding.tvAgain.onButtonClickListener = {
            if (canDismiss?.invoke() == true) {
                AnalyticsEvents.dismissDialogSafely(this)
            }
        }
        // Returning false leaves the touch unconsumed, so the ad view still receives it.
        binding.adBottomView.setOnTouchListener { v, event ->
            false
        }
        onReady?.invoke()
    }

}
