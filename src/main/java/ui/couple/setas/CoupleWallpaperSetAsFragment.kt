/*
 * Shows a bottom sheet with two steps: one applies a couple wallpaper's home image and the other
 * its lock image, and the sheet reacts to the events its view model posts. The wallpaper arrives
 * as a fragment argument in onCreate and is handed to the view model, which downloads and applies
 * each image. Progress LiveData drives the two spinners, and apply events log analytics. The event
 * posted after each success either marks finished steps or, once both flags are true, dismisses
 * the sheet and tells the host. Unless ads are removed, a native ad is placed in the sheet on
 * resume, and its callback is unregistered on dismiss.
 */
package ui.couple.setas

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.facebook.appevents.o_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.AnalyticsEvents
import app.click.BaseBottomSheetFragment
import app.click.FragmentBannerCallback
import app.core.AppSetupHelper
import ads.DoubleSetAsNative
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import app.binding.ItemWallpaperCardBinding as CoupleWallpaperSetAsFragmentBinding
import com.tallatro.wallpaper.misc.util.autoCleared
import ui.viewmodel.EventObserver
import cool.wallpapers.themes.widget.icon.background.pack.R

class CoupleWallpaperSetAsFragment : BaseBottomSheetFragment() {

    var binding by autoCleared<CoupleWallpaperSetAsFragmentBinding>()
    /**
     * Host callback, set in onAttach only when the host context implements SetAsListener;
     * otherwise it stays null and completion is not reported to anyone.
     */
    private var listener: SetAsListener? = null
    /**
     * Created at most once, on the first resume where the ad is not ready yet; onDismiss
     * unregisters it.
     */
    private var adListener: FragmentBannerCallback? = null
    val viewModel: CoupleWallpaperSetAsViewModel by viewModels { o_2.viewModelFactory(this) }
    /**
     * Shared analytics fields (name and key) filled in onCreate; each event copies this bundle
     * before adding its own "as" value.
     */
    val analyticsParams = Bundle()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val b = CoupleWallpaperSetAsFragmentBinding.inflate(inflater, container, false)
        binding = b
        return binding.root
    }

    override fun onViewReady() {
        // Passes the wallpaper set in onCreate; if that is null the view model returns before
        // showing any progress.
        binding.wallpaperApplyTV.setOnClickListener { viewModel.setAsWallpaper(viewModel.wallpaper) }
        // The lock screen step also keeps the pair in the couple history (the click hub's case 4).
        binding.screenlockApplyTV.setOnClickListener(app.clicklisteners.ClickHandler(this, 4))

        viewModel.wallpaperSetState.observe(viewLifecycleOwner, Observer<Boolean> {
            binding.wallpaperApplyingPB.isVisible = it
        })
        viewModel.screenlockSetState.observe(viewLifecycleOwner, Observer<Boolean> {
            binding.screenlockApplyingPB.isVisible = it
        })

        viewModel.wallpaperApplyState.observe(this, EventObserver {
            // Copying keeps the "as" key out of the shared bundle, so it is not carried over into
            // the other step's event.
            val params = Bundle(analyticsParams)
            params.putString("as", "wallpaper")
            AnalyticsEvents.logEvent(
                "double",
                "set_as",
                params
            )
        })

        viewModel.screenlockApplyState.observe(this, EventObserver {
            val params = Bundle(analyticsParams)
            params.putString("as", "lockscreen")
            AnalyticsEvents.logEvent(
                "double",
                "set_as",
                params
            )
        })

        viewModel.applyErrorState.observe(viewLifecycleOwner, EventObserver {
            // Posted after each successful step, so this runs once per step. Applying the home
            // screen first gives flags true/false: only the first row turns done and the sheet
            // stays open. After the lock step both are true, so the sheet closes and the host is
            // notified.
            if (viewModel.isWallpaperApplied && viewModel.isScreenlockApplied) {
                AnalyticsEvents.dismissDialogSafely(this)
                listener?.onSetAsApplied()
            } else if (isAdded) {
                context?.let { ctx ->
                    val doneColor = ContextCompat.getColor(ctx, R.color.charge_pack_text_done)
                    if (viewModel.isWallpaperApplied) {
                        // Clearing the step number leaves only the done background visible, and
                        // disabling the button stops this step from being applied a second time.
                        binding.wallpaperIndexTV.text = ""
                        binding.wallpaperIndexTV.setBackgroundResource(R.drawable.bg_charge_pack_step_done)
                        binding.wallpaperTitleTV.setTextColor(doneColor)
                        binding.wallpaperApplyTV.isEnabled = false
                        binding.wallpaperApplyTV.text = getString(R.string.applied)
                    }
                    if (viewModel.isScreenlockApplied) {
                        binding.screenlockIndexTV.text = ""
                        binding.screenlockIndexTV.setBackgroundResource(R.drawable.bg_charge_pack_step_done)
                        binding.screenlockTitleTV.setTextColor(doneColor)
                        binding.screenlockApplyTV.isEnabled = false
                        binding.screenlockApplyTV.text = getString(R.string.applied)
                    }
                }
            }
        })

        viewModel.toastState.observe(viewLifecycleOwner, EventObserver {
            // Shown for a failure in either step; the view model's handler also hides both
            // spinners at the same time.
            Toast.makeText(context, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SetAsListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is absent; the view model's apply calls and the let below both
        // tolerate that.
        val wallpaper = arguments?.getParcelable<CoupleWallpaper>("couple_wallpaper")
        viewModel.wallpaper = wallpaper
        wallpaper?.let {
            analyticsParams.putString("name", it.title)
            analyticsParams.putString("key", it.key)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Transparent sheet container, peeking at full screen height
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        try {
            // BottomSheetBehavior.from throws when the parent's layout params carry no
            // BottomSheetBehavior, and the catch then leaves the default peek height. A peek of
            // the full screen height makes the collapsed sheet show at its full height.
            val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
            bottomSheetBehavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        } catch (ignored: Exception) {}
    }

    override fun onResume() {
        super.onResume()
        val adWrapper = DoubleSetAsNative
        val viewGroup = binding.adLayout
        // With ads removed, the slot is left empty.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            disposables.add(viewGroup)
            // Only fill the ad slot while it is still empty
            if (viewGroup.childCount <= 0) {
                // A ready ad is shown at once, bound to the view lifecycle. Otherwise a callback
                // built with this slot is registered once, and the ad is requested through the
                // activity.
                if (adWrapper.isReady()) {
                    val lifecycle: Lifecycle = viewLifecycleOwner.lifecycle
                    adWrapper.show(lifecycle, viewGroup)
                } else {
                    if (adListener == null) adListener = FragmentBannerCallback(this, adWrapper, viewGroup).also { adWrapper.addListener(it) }
                    adWrapper.show(requireActivity())
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unregistering stops the ad source from holding the callback, which was built with this
        // fragment and its slot, after the sheet closes.
        adListener?.let { DoubleSetAsNative.removeListener(it) }
        super.onDismiss(dialog)
    }

    companion object

    /**
     * Implemented by the host to hear that both steps have succeeded.
     */
    interface SetAsListener { fun onSetAsApplied() }
}
