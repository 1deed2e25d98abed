/*
 * Collects dialog settings in the companion object Builder and creates the fragment in build(),
 * which hands over the shared defaultArgs bundle as its arguments. Only "generalHeight" travels
 * through that bundle; text, colours, sizes, backgrounds and click handlers are read straight from
 * the companion properties in onViewCreated. So values set for one dialog carry over to every
 * later dialog until they are changed. A click handler returns true to close the dialog and false
 * to keep it open.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.misc.util.autoCleared
import app.binding.StatsCardBinding as DialogFragmentGeneralBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import compat.ColorUtils

class GeneralDialogFragment : DialogFragment() {

    companion object Builder {

        /**
         * Applied in onStart; nothing here changes it from false.
         */
        private var canceledOnTouchOutside: Boolean = false
        var cancelable: Boolean = true

        /**
         * Return true to dismiss after the click; a false result or no handler keeps the dialog
         * open.
         */
        var positiveClick: (() -> Boolean)? = null
        var negativeClick: (() -> Boolean)? = null

        var positiveText: CharSequence = ""
        var negativeText: CharSequence = ""
        var generalText: CharSequence = ""

        /**
         * -1 keeps the layout's colour; any other value is a colour resource id.
         */
        var positiveTextColor: Int = -1
        var negativeTextColor: Int = -1
        private var generalTextColor: Int = -1

        /**
         * Sizes are in sp when not -1; nothing here sets them, so the layout sizes apply.
         */
        private var positiveTextSize: Int = -1
        private var negativeTextSize: Int = -1
        private var generalTextSize: Int = -1

        var positiveBgRes: Int = -1
        var negativeBgRes: Int = -1

        /**
         * One bundle for all builds: build() passes this same instance, so a height set by
         * useDefaultHeight stays for later dialogs too.
         */
        val defaultArgs = Bundle()

        @DrawableRes
        private var backgroundRes: Int = -1

        /**
         * Stores a dimension resource id, which onViewCreated turns into pixels.
         */
        fun useDefaultHeight(): Builder {
            defaultArgs.putInt("generalHeight", R.dimen.customize_battery_dialog_height)
            return this
        }

        /**
         * The var negativeClick already produces a JVM setter named setNegativeClick with the same
         * signature, so these chained versions need their own JVM names.
         */
        @JvmName("withNegativeClick")
        fun setNegativeClick(click: () -> Boolean): Builder {
            negativeClick = click
            return this
        }

        @JvmName("withPositiveClick")
        fun setPositiveClick(click: () -> Boolean): Builder {
            positiveClick = click
            return this
        }

        // The chained forms of the text, colour and background setters; their JVM names differ
        // from the property setters'.
        @JvmName("withGeneralText")
        fun setGeneralText(text: CharSequence): Builder = apply { generalText = text }

        @JvmName("withNegativeText")
        fun setNegativeText(text: CharSequence): Builder = apply { negativeText = text }

        @JvmName("withNegativeTextColor")
        fun setNegativeTextColor(color: Int): Builder = apply { negativeTextColor = color }

        fun setNegativeBg(@DrawableRes res: Int): Builder = apply { negativeBgRes = res }

        @JvmName("withPositiveText")
        fun setPositiveText(text: CharSequence): Builder = apply { positiveText = text }

        @JvmName("withPositiveTextColor")
        fun setPositiveTextColor(color: Int): Builder = apply { positiveTextColor = color }

        fun setPositiveBg(@DrawableRes res: Int): Builder = apply { positiveBgRes = res }

        /**
         * Settings are read from the companion when the view is created, not when build() runs, so
         * changes made after build() still show.
         */
        fun build(): GeneralDialogFragment {
            val fragment = GeneralDialogFragment()
            fragment.arguments = defaultArgs
            return fragment
        }

    }

    private var binding: DialogFragmentGeneralBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must be called before the content view is set, so it runs ahead of
        // inflation.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        val root = inflater.inflate(R.layout.dialog_fragment_general, container, false)
        binding = DialogFragmentGeneralBinding.bind(root)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Read from the companion each time the dialog starts.
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            // This listener replaces the dialog's dismiss listener, so it forwards to the
            // fragment's own onDismiss to keep that callback running.
            setOnDismissListener {
                this@GeneralDialogFragment.onDismiss(it)
            }
            // Cancelling runs no extra code here.
            setOnCancelListener(DialogInterface.OnCancelListener {

            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // backgroundRes is private and stays -1, so the container keeps its layout background.
        if (backgroundRes != -1) {
            binding.container.setBackgroundResource(backgroundRes)
        }
        val context = requireContext()
        arguments?.apply {
            getInt("generalHeight", -1).takeIf { it != -1 }?.also {
                binding.ivBgGeneral.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = resources.getDimensionPixelSize(it)
                }
            }

            // For example, after setPositiveText("OK") every later dialog shows "OK" until the
            // text is changed again, because these values come from the companion.
            binding.tvGeneralText.apply {
                if (generalText.isNotEmpty()) {
                    text = generalText
                }
                if (generalTextColor != -1) {
                    setTextColor(ColorUtils.getColor(context, generalTextColor))
                }
                if (generalTextSize != -1) {
                    setTextSize(generalTextSize.toFloat())
                }
            }
            binding.tvGeneralNegative.apply {
                if (negativeText.isNotEmpty()) {
                    text = negativeText
                }
                if (negativeTextColor != -1) {
                    setTextColor(ColorUtils.getColor(context, negativeTextColor))
                }
                if (negativeTextSize != -1) {
                    setTextSize(negativeTextSize.toFloat())
                }
                if (negativeBgRes != -1) {
                    setBackgroundResource(negativeBgRes)
                }
            }
            binding.tvGeneralPositive.apply {
                if (positiveText.isNotEmpty()) {
                    text = positiveText
                }
                if (positiveTextColor != -1) {
                    setTextColor(ColorUtils.getColor(context, positiveTextColor))
                }
                if (positiveTextSize != -1) {
                    setTextSize(positiveTextSize.toFloat())
                }
                if (positiveBgRes != -1) {
                    setBackgroundResource(positiveBgRes)
                }
            }
        }

        // Each button closes the dialog only when its handler returns true.
        binding.tvGeneralNegative.setOnClickListener {
            if (negativeClick?.invoke() == true) {
                AnalyticsEvents.dismissDialogSafely(this)
            }
        }
        binding.tvGeneralPositive.setOnClickListener {
            if (positiveClick?.invoke() == true) {
                AnalyticsEvents.dismissDialogSafely(this)
            }
        }
    }

}
