/*
 * Runs a bottom sheet that takes a charge pack through three steps (float window permission,
 * wallpaper, charge) and redraws each step from view-model flags. Button clicks go to handler
 * objects; view-model events either log analytics, open the system live wallpaper chooser for one
 * of three services, show an error toast, or close the sheet. When the chooser returns,
 * setAsLauncher re-reads the permission and redraws the steps. The pack item is read from
 * arguments in onCreate. A native ad is loaded on resume unless ads are removed, and its listener
 * is released on dismiss.
 */
package app.setas

import app.clicklisteners.ClickDispatcher
import app.clicklisteners.ClickHandler
import com.lzf.easyfloat.permission.PermissionUtils
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvents
import app.binding.StatsBinding as ChargePackSetAsFragmentBinding
import app.click.BaseBottomSheetFragment
import app.click.FragmentBannerCallback
import compat.ColorUtils
import app.core.AppSetupHelper
import com.tallatro.wallpaper.misc.util.autoCleared
import app.wallpaper.util.tryLaunch
import ads.PackSetAsNative
import ui.viewmodel.EventObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlin.reflect.KClass

class ChargePackSetAsFragment : BaseBottomSheetFragment() {

    companion object {

    }

    interface SetAsListener {
        fun onSetAsCompleted()
    }

    val viewModel: ChargePackSetAsViewModel by viewModels {
        com.facebook.appevents.o_2.viewModelFactory(this)
    }

    var binding: ChargePackSetAsFragmentBinding by autoCleared()

    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the fragment is started. The result code is ignored: on return only the float permission is
     * re-checked and the steps redrawn.
     */
    private val setAsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.permissionGranted = PermissionUtils.hasPermission(requireContext())
        refreshStepStates()
    }

    /**
     * Holds the pack's name and key; each analytics event copies it rather than writing into it.
     */
    val args = Bundle()
    private var listener: SetAsListener? = null
    private var adListener: FragmentBannerCallback? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ChargePackSetAsFragmentBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady() {
        // The float window permission, the wallpaper and the charge show, each through its hub.
        binding.floatWindowCtaTV.setOnClickListener(app.settings.ClickListener(this, 4))
        binding.wallpaperApplyTV.setOnClickListener(ClickHandler(this, 27))
        binding.chargeApplyTV.setOnClickListener(ClickDispatcher(this, 27))
        viewModel.systemSet.observe(viewLifecycleOwner, EventObserver {
            // Copying keeps the "as" key out of the shared args, so the wallpaper and charge
            // events never see each other's value.
            val bundle = Bundle(args)
            bundle.putString("as", "wallpaper")
            AnalyticsEvents.logEventWithExtras("charge_pack", "set_as", bundle)
        })
        viewModel.videoSet.observe(viewLifecycleOwner, EventObserver {
            val bundle = Bundle(args)
            bundle.putString("as", "charge")
            AnalyticsEvents.logEventWithExtras("charge_pack", "set_as", bundle)
        })
        // Each of these three events opens the chooser with a different live wallpaper service
        // preselected.
        viewModel.videoFailure.observe(viewLifecycleOwner, EventObserver {
            startLiveWallpaper(VideoWallpaperService::class)
        })
        viewModel.setCompleted.observe(viewLifecycleOwner, EventObserver {
            startLiveWallpaper(ParallaxWallpaperService::class)
        })
        viewModel.setError.observe(viewLifecycleOwner, EventObserver {
            startLiveWallpaper(GravityWallpaperService::class)
        })
        viewModel.setDone.observe(viewLifecycleOwner, EventObserver {
            // The sheet closes only when both wallpaperSet and pending are true; any other done
            // event just redraws, so the user stays on the remaining step.
            if (viewModel.wallpaperSet && viewModel.pending) {
                AnalyticsEvents.dismissDialogSafely(this)
                listener?.onSetAsCompleted()
            } else {
                refreshStepStates()
            }
        })
        viewModel.coroutineError.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * The component names a service in this app's own package; launching through setAsLauncher
     * means the return always triggers the permission re-check and redraw.
     */
    private fun startLiveWallpaper(clazz: KClass<*>) {
        val ctx = requireContext().applicationContext
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
            putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(ctx, clazz.java)
            )
        }
        setAsLauncher.tryLaunch(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement SetAsListener, completion still dismisses the
        // sheet but notifies no one.
        if (context is SetAsListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves chargePack null and args empty, so analytics events then carry
        // only the "as" key.
        val item =
            arguments?.getParcelable<ChargePackItem>("charge_pack_item")
        viewModel.chargePack = item
        item?.let {
            args.putString("name", it.title)
            args.putString("key", it.key)
        }
    }

    override fun onResume() {
        super.onResume()
        val adContainer = binding.adLayout
        if (!AppSetupHelper.removeAdsFlag) {
            disposables.add(adContainer)
            // Loading only into an empty container keeps repeated resumes from adding a second ad.
            if (adContainer.childCount <= 0) {
                if (PackSetAsNative.isReady()) {
                    PackSetAsNative.show(viewLifecycleOwner.lifecycle, adContainer)
                } else {
                    // The banner callback is created and registered once; later resumes reuse it
                    // and only request another load.
                    if (adListener == null) adListener = FragmentBannerCallback(this, PackSetAsNative, adContainer).also { PackSetAsNative.addListener(it) }
                    PackSetAsNative.show(requireActivity())
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unregistering here stops the ad source from calling back into a sheet that is closing.
        adListener?.let { PackSetAsNative.removeListener(it) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        try {
            // Peeking at full screen height makes the sheet open fully expanded; the exception is
            // ignored when the parent has no BottomSheetBehavior.
            BottomSheetBehavior.from(view.parent as View).peekHeight =
                Resources.getSystem().displayMetrics.heightPixels
        } catch (ignore: Exception) {
        }
    }

    /**
     * Clears the step number and swaps in the done background.
     */
    fun markStepDone(tv: TextView) = tv.apply {
        text = ""
        setBackgroundResource(R.drawable.bg_charge_pack_step_done)
    }

    /**
     * May be reached from the activity result or the permission callback after the fragment is
     * detached, so it returns early without a context.
     */
    fun refreshStepStates() {
        if (!isAdded) return
        val ctx = context ?: return
        val doneColor = ColorUtils.getColor(ctx, R.color.charge_pack_text_done)

        if (viewModel.permissionGranted) {
            markStepDone(binding.permissionIndexTV)
            binding.permissionTitleTV.setTextColor(doneColor)
            binding.permissionBodyTV.setTextColor(doneColor)
            binding.floatWindowCtaTV.setTextColor(doneColor)
            binding.floatWindowCtaTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_charge_radio_on, 0
            )
            binding.floatWindowCtaTV.isEnabled = false
            // The charge button is enabled only once permission is granted; the pending check
            // below runs later and can disable it again, so this order matters.
            binding.chargeApplyTV.isEnabled = true
        } else {
            binding.chargeApplyTV.isEnabled = false
        }
        if (viewModel.wallpaperSet) {
            markStepDone(binding.wallpaperIndexTV)
            binding.wallpaperTitleTV.setTextColor(doneColor)
            binding.wallpaperApplyTV.isEnabled = false
            binding.wallpaperApplyTV.text = getString(R.string.applied)
        } else if (viewModel.permissionGranted) {
            binding.wallpaperIndexTV.setBackgroundResource(R.drawable.bg_charge_pack_step_ongoing)
            binding.wallpaperIndexTV.setTextColor(
                ColorUtils.getColor(ctx, R.color.btn_first_common_color)
            )
        }
        if (viewModel.pending) {
            markStepDone(binding.chargeIndexTV)
            binding.chargeTitleTV.setTextColor(doneColor)
            binding.chargeApplyTV.isEnabled = false
            binding.chargeApplyTV.text = getString(R.string.applied)
        } else if (viewModel.permissionGranted) {
            binding.chargeIndexTV.setBackgroundResource(R.drawable.bg_charge_pack_step_ongoing)
            binding.chargeIndexTV.setTextColor(
                ColorUtils.getColor(ctx, R.color.btn_first_common_color)
            )
        }
    }
}
