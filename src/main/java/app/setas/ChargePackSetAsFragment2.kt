/*
 * Shows a bottom sheet that takes a charge pack through two steps, granting a permission and then
 * applying the pack, with a native ad slot below them. onCreate reads the pack from the arguments
 * into the fragment-scoped view model and copies its title and key into extras, which later tag
 * the set_as analytics event. The view model's isUnlocked and isUnlocking flags drive the step
 * views. updateStepViews redraws them from those flags, and it is called by ToggleListener and by
 * the unlock-result observer. When an unlock result arrives while isUnlocking is set, the sheet
 * closes and the host Listener is notified.
 */
package app.setas

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.click.BaseBottomSheetFragment
import app.click.FragmentBannerCallback
import app.analytics.AnalyticsEvents.dismissDialogSafely
import app.analytics.AnalyticsEvents.logEventWithExtras
import app.core.AppSetupHelper
import app.listener2.ClickListener
import app.story.ActionClickListener
import compat.ColorUtils
import com.tallatro.wallpaper.misc.util.autoCleared
import ads.PackSetAsNative
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import app.binding.TextGridBinding as ChargePackSingleSetAsFragmentBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.EventObserver

class ChargePackSetAsFragment2 : BaseBottomSheetFragment() {

    /**
     * Public so that updateStepViews and ToggleListener can read and set its flags through the
     * fragment.
     */
    val viewModel: ChargePackViewModel by viewModels { com.facebook.appevents.o_2.viewModelFactory(this) }

    /**
     * Assigned in createView and held through autoCleared, so it is tied to the view's lifetime
     * and not the fragment's.
     */
    var binding: ChargePackSingleSetAsFragmentBinding by autoCleared()
    /**
     * Set in onAttach only when the host implements Listener; otherwise it stays null and
     * completion is not reported.
     */
    var listener: Listener? = null
    /**
     * Created at most once per fragment in onResume and unregistered from PackSetAsNative in
     * onDismiss.
     */
    private var adListener: FragmentBannerCallback? = null

    /**
     * Holds only the pack's name and key, and is empty when no pack was passed.
     */
    val extras = Bundle()

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ChargePackSingleSetAsFragmentBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady() {
        binding.floatWindowCtaTV.setOnClickListener(ClickListener(this, 21))
        binding.chargeApplyTV.setOnClickListener(ActionClickListener(this, 6))

        viewModel.setResult.observe(viewLifecycleOwner, EventObserver {
            // Copied so that the "as" entry added for this event does not stay in the shared
            // extras bundle.
            val bundle = Bundle(extras)
            bundle.putString("as", "charge")
            logEventWithExtras("charge_pack", "set_as", bundle)
        })
        viewModel.unlockResult.observe(viewLifecycleOwner, EventObserver {
            // isUnlocking means the apply step has run, so the flow ends here; any other unlock
            // result only refreshes the steps.
            if (viewModel.isUnlocking) {
                dismissDialogSafely(this)
                listener?.onSetAsComplete()
            } else {
                updateStepViews(this)
            }
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key leaves chargePack null, and then extras receives nothing.
        viewModel.chargePack = arguments?.getParcelable<ChargePackItem>("charge_pack_item")
        viewModel.chargePack?.let {
            extras.putString("name", it.title)
            extras.putString("key", it.key)
        }
    }

    override fun onResume() {
        super.onResume()
        val nativeAd = PackSetAsNative
        val adLayout = binding.adLayout
        // With the remove-ads flag set, the ad slot is left empty.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            disposables.add(adLayout)
            // Only fill the ad container once
            if (adLayout.childCount <= 0) {
                // A ready ad is placed in the layout directly. Otherwise a callback is registered
                // once, with the null check keeping repeated resumes from adding more, and show is
                // called with the activity instead.
                if (nativeAd.isReady()) {
                    nativeAd.show(viewLifecycleOwner.lifecycle, adLayout)
                } else {
                    if (adListener == null) adListener = FragmentBannerCallback(this, nativeAd, adLayout).also { nativeAd.addListener(it) }
                    nativeAd.show(requireActivity())
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Removes the callback so that PackSetAsNative keeps no reference to this dismissed
        // fragment.
        adListener?.let { PackSetAsNative.removeListener(it) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        try {
            // A peek height of the full screen height opens the sheet fully. from throws when the
            // parent carries no BottomSheetBehavior, and that exception is swallowed.
            BottomSheetBehavior.from(view.parent as View).peekHeight = Resources.getSystem().displayMetrics.heightPixels
        } catch (ignore: Exception) {

        }
    }

    interface Listener {
        fun onSetAsComplete()
    }

    companion object {
        /**
         * Returns early when the fragment is detached or has no context, since binding and colours
         * are then unavailable. The permission step is shown as done and its button disabled once
         * isUnlocked is set. Apply is enabled only in that case. The apply step then shows as done
         * with the "applied" label while isUnlocking is set, and as ongoing when only isUnlocked
         * is set. For example, isUnlocked=true and isUnlocking=false give a done permission step,
         * apply enabled and an ongoing apply step.
         */
        fun updateStepViews(context: ChargePackSetAsFragment2) {
            if (!context.isAdded) return
            val ctx = context.context ?: return
            val textDoneColor = ColorUtils.getColor(ctx, R.color.charge_pack_text_done)
            if (context.viewModel.isUnlocked) {
                context.binding.permissionIndexTV.apply {
                    text = ""
                    setBackgroundResource(R.drawable.bg_charge_pack_step_done)
                }
                context.binding.permissionTitleTV.setTextColor(textDoneColor)
                context.binding.permissionBodyTV.setTextColor(textDoneColor)
                context.binding.floatWindowCtaTV.apply {
                    setTextColor(textDoneColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_charge_radio_on, 0)
                    isEnabled = false
                }
                context.binding.chargeApplyTV.isEnabled = true
            } else {
                context.binding.chargeApplyTV.isEnabled = false
            }

            // Checked after the block above, so while unlocking it disables apply again even
            // though it was just enabled.
            if (context.viewModel.isUnlocking) {
                context.binding.chargeIndexTV.apply {
                    text = ""
                    setBackgroundResource(R.drawable.bg_charge_pack_step_done)
                }
                context.binding.chargeTitleTV.setTextColor(textDoneColor)
                context.binding.chargeApplyTV.apply {
                    isEnabled = false
                    text = context.getString(R.string.applied)
                }
            } else if (context.viewModel.isUnlocked) {
                context.binding.chargeIndexTV.apply {
                    setBackgroundResource(R.drawable.bg_charge_pack_step_ongoing)
                    setTextColor(ColorUtils.getColor(ctx, R.color.btn_first_common_color))
                }
            }
        }
    }
}
