/*
 * Bottom sheet that lets the user apply a wallpaper taken from its WallpaperSourceArgs, then
 * reports the outcome back to the caller. Taps go to the view model, which either emits a loading
 * event and a set result, or emits one of four live-wallpaper events. Each live event either
 * completes at once or opens the system live wallpaper picker through an activity-result launcher.
 * Every path ends in handleSetResult, which stores or marks the wallpaper state, sends a fragment
 * result under "set_as_request", and dismisses the sheet. A native ad slot is filled on resume,
 * and an ad load is requested when the view is destroyed.
 */
package app.setas

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ads.SetAsNativePlacement
import ads.SetSuccessEnterPlacement
import anim.wallpaper.settings.AnimWallpaperStore
import app.ads2.AdManager
import app.analytics.AnalyticsEvents
import app.click.FullHeightBottomSheet
import remoteconfig.RemoteConfigLoader
import app.core.AppSetupHelper
import app.gravity.GravityWallpaperStore
import app.wallpaper.util.tryLaunch as launchSafely
import ui.viewmodel.EventObserver
import app.util.AppUtils
import app.util2.BooleanPrefProperty
import app.util2.SpUtils
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.animwallpaper.AnimWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import app.binding.ScannerBinding as WallpaperSetAsFragmentBinding
import com.tallatro.wallpaper.misc.util.autoCleared
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Build it with newInstance so the arguments bundle carries the WallpaperSourceArgs under the key
 * that onViewCreated reads back.
 */
class SetAsFragment : FullHeightBottomSheet() {

    /**
     * Filled in onViewCreated and null when no arguments were given; the wallpaper and source
     * strings below are copied out of it.
     */
    private var sourceArgs: WallpaperSourceArgs? = null
    private var wallpaper: Wallpaper? = null
    val viewModel: WallpaperSetAsViewModel by viewModels {
        com.facebook.appevents.o_2.viewModelFactory(this)
    }
    private var binding: WallpaperSetAsFragmentBinding by autoCleared()
    /**
     * Set only by the gravity event handler, so that handleSetResult saves the gravity store once
     * the outcome is known, then clears it.
     */
    private var liveWallpaperPending = false

    /**
     * Used for the video, parallax and gravity pickers; any picker result goes through
     * handleActivityResult.
     */
    private val wallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result.resultCode)
    }

    private val animLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Set through the chooser: the config is stored where the service reads it after a restart.
        if (result.resultCode == Activity.RESULT_OK) AnimWallpaperStore.saveConfig(requireContext().applicationContext)
        handleActivityResult(result.resultCode)
    }

    /**
     * Read once when the fragment is built, so a change in remote config takes effect only for
     * later instances.
     */
    private val setSuccessPage = RemoteConfigLoader.getString("set_success_page") == "1"

    /**
     * These three stay empty strings when no arguments were supplied.
     */
    private var source: String = ""
    private var sourceName: String = ""
    private var sourceKey: String = ""

    companion object {
        fun newInstance(args: WallpaperSourceArgs): SetAsFragment {
            return SetAsFragment().apply {
                arguments = bundleOf("arguments_args" to args)
            }
        }
    }

    /**
     * Maps a wallpaper type code to the action label; any code other than 1, 2 or 3 (including the
     * 0 used when the wallpaper is null) gets the plain wallpaper label.
     */
    private fun typeLabel(type: Int): String = when (type) {
        1    -> getString(R.string.set_as_live_wallpaper)
        2    -> getString(R.string.set_as_4d_wallpaper)
        3    -> getString(R.string.set_as_gravity_wallpaper)
        else -> getString(R.string.set_as_wallpaper)
    }

    /**
     * Shared end of every set path. On success the view model records the set wallpaper; on
     * failure the wallpaper's state gets set = 2 plus the current time and is saved. Both run on a
     * new MainScope, so they are not tied to this fragment's lifecycle and keep running after the
     * dismiss below.
     */
    private fun handleSetResult(success: Boolean) {
        if (liveWallpaperPending) {
            if (success) GravityWallpaperStore.save(requireContext().applicationContext)
            liveWallpaperPending = false
        }
        if (success) {
            val model = viewModel
            val setWallpaper = wallpaper
            MainScope().launch { model.onWallpaperSet(setWallpaper) }
        } else {
            val model = viewModel
            val failedWallpaper = wallpaper
            if (failedWallpaper != null) {
                val state = failedWallpaper.state
                state.set = 2
                state.updateTime = System.currentTimeMillis()
                MainScope().launch { model.saveWallpaperState(failedWallpaper) }
            }
        }

        val resultBundle = bundleOf("set_as_result" to success)
        // At most one follow-up page is requested, and the rate dialog wins. Example: the pref is
        // false, "set_as_rate_dialog" is "1" and setSuccessPage is true, so only
        // "show_set_rate_dialog" is sent.
        if (success) {
            var rateDialogShown = false
            val rateDialogPref = BooleanPrefProperty("rate_dialog_shown", false)
            // Without initialised prefs the flag stays false, so the rate dialog can still be
            // chosen.
            if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                rateDialogShown = rateDialogPref.invoke()
            }
            when {
                !rateDialogShown && "1" == RemoteConfigLoader.getString("set_as_rate_dialog") ->
                    resultBundle.putString("subsequent_page", "show_set_rate_dialog")
                setSuccessPage ->
                    resultBundle.putString("subsequent_page", "show_set_wallpaper_success")
            }
        }
        // The result goes out before the sheet is dismissed, and it is sent on failure too, with
        // set_as_result false.
        AppUtils.sendFragmentResult(this, "set_as_request", resultBundle)
        AnalyticsEvents.dismissDialogSafely(this)
    }

    private fun handleActivityResult(resultCode: Int) {
        // Any code other than RESULT_OK, including a cancelled picker, counts as a failure.
        val success = resultCode == Activity.RESULT_OK
        handleSetResult(success)
        // The toast is skipped when the success page will report the result instead.
        if (success && !setSuccessPage) {
            Toast.makeText(requireContext().applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
        }
        // The target is always logged as "both" here, whichever button started the set.
        AnalyticsEvents.logWallpaperSetAs(
            wallpaper,
            viewModel.source,
            "both",
            if (success) "ok" else "fail",
            sourceName,
            sourceKey,
            viewModel.oid
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperSetAsFragmentBinding.bind(
            inflater.inflate(R.layout.wallpaper_set_as_fragment, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        // If no adapter has the oid "set_as_native", firstOrNull returns null and nothing is
        // loaded.
        AdManager.adapters.firstOrNull { it.oid == "set_as_native" }?.load()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            // An ad already in the frame is kept, so coming back to the sheet does not add a
            // second one.
            if (binding.adFrame.childCount <= 0) {
                if (SetAsNativePlacement.isReady()) {
                    loadAd()
                } else {
                    // When the placement is not ready yet, a listener for this fragment is
                    // registered before show is called.
                    SetAsNativePlacement.addListener(FragmentOidListener(this))
                    SetAsNativePlacement.show(requireActivity())
                }
            }
        }
        // Runs on every resume, whether or not the remove-ads flag is set.
        SetSuccessEnterPlacement.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        sourceArgs = arguments?.getParcelable("arguments_args")
        sourceArgs?.let {
            source = it.source
            wallpaper = it.wallpaper
            sourceName = it.sourceName
            sourceKey = it.sourceKey
            viewModel.oid = it.elementName
        }
        // The view model gets the same values even when there are no arguments, in which case
        // source is empty and wallpaper is null.
        viewModel.source = source
        viewModel.wallpaper = wallpaper
        viewModel.sourceId = sourceName
        viewModel.sourceExtra = sourceKey

        // Live wallpapers and devices before Android 7.0 only offer the single "set" option
        val simpleUI = wallpaper is VideoWallpaper || wallpaper is ParallaxWallpaper
                || wallpaper is GravityWallpaper || wallpaper is AnimWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N

        if (simpleUI) {
            binding.setAsScreenlockDivider.isVisible = false
            binding.setAsScreenlockTV.isVisible = false
            binding.setAsBothDivider.isVisible = false
            binding.setAsBothTV.isVisible = false
            binding.setAsWallpaperTV.text = typeLabel(wallpaper?.type ?: 0)
        }
        // The main button goes through setLiveWallpaper, the same view model call as the extra
        // live button further down.
        binding.setAsWallpaperTV.setOnClickListener { viewModel.setLiveWallpaper(requireContext()) }
        binding.setAsScreenlockTV.setOnClickListener { viewModel.setLockScreen(requireContext()) }
        binding.setAsBothTV.setOnClickListener { viewModel.setBoth(requireContext()) }
        // Defaults used when there are no arguments: the extra live button is hidden, and its
        // label would be the type 1 label.
        var originType = 1
        var showScanner = false
        sourceArgs?.let {
            showScanner = it.hasShowLiveButton
            originType = it.originWallpaperType
        }

        binding.setLiveWallpaper.isVisible = showScanner
        binding.scannerLiveWallpaper.isVisible = showScanner
        if (showScanner) {
            binding.setLiveWallpaper.content = typeLabel(originType)
            val scannerView = binding.scannerLiveWallpaper
            // Posting delays the scan until the view has been attached and laid out.
            scannerView.post(scannerView::startScan)
        }
        binding.setLiveWallpaper.setOnClickListener { viewModel.setLiveWallpaper(requireContext()) }
        // Each live wallpaper event either finishes at once when our service is already active,
        // or opens the system live wallpaper picker for it
        viewModel.videoCallback.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isCurrent = false
            // If reading the current wallpaper throws, the error is printed and isCurrent stays
            // false, so the picker is opened.
            runCatching {
                val wallpaperInfo = AppUtils.getCurrentWallpaperInfo(context)
                if (wallpaperInfo != null
                    && TextUtils.equals(wallpaperInfo.packageName, context.packageName)
                    && TextUtils.equals(wallpaperInfo.serviceName,
                        VideoWallpaperService::class.qualifiedName)) {
                    isCurrent = true
                }
            }.onFailure { it.printStackTrace() }
            if (isCurrent) {
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val name = ComponentName(requireContext().applicationContext, VideoWallpaperService::class.java)
                // The system picker is asked to preselect the component given in the extra; the
                // outcome returns to wallpaperLauncher.
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", name)
                wallpaperLauncher.launchSafely(intent)
            }
        })
        viewModel.parallaxCallback.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isCurrent = false
            runCatching {
                val wallpaperInfo = AppUtils.getCurrentWallpaperInfo(context)
                if (wallpaperInfo != null
                    && TextUtils.equals(wallpaperInfo.packageName, context.packageName)
                    && TextUtils.equals(wallpaperInfo.serviceName,
                        ParallaxWallpaperService::class.qualifiedName)
                ) {
                    isCurrent = true
                }
            }.onFailure {
                it.printStackTrace()
            }
            if (isCurrent) {
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val name = ComponentName(requireContext().applicationContext, ParallaxWallpaperService::class.java)
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", name)
                wallpaperLauncher.launchSafely(intent)
            }
        })
        viewModel.gravityCallback.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isCurrent = false
            runCatching {
                val wallpaperInfo = AppUtils.getCurrentWallpaperInfo(context)
                if (wallpaperInfo != null
                    && TextUtils.equals(wallpaperInfo.packageName, context.packageName)
                    && TextUtils.equals(wallpaperInfo.serviceName,
                        GravityWallpaperService::class.qualifiedName)
                ) {
                    isCurrent = true
                }
            }.onFailure {
                it.printStackTrace()
            }
            // The flag is raised in both branches. handleActivityResult runs at once on the first
            // branch, and on the second the picker result arrives later, so the flag is already
            // set when handleSetResult reads it.
            if (isCurrent) {
                liveWallpaperPending = true
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val name = ComponentName(requireContext().applicationContext, GravityWallpaperService::class.java)
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", name)
                wallpaperLauncher.launchSafely(intent)
                liveWallpaperPending = true
            }
        })
        // Same check as the other live events, but the picker goes through animLauncher so its
        // config is saved only when the result is OK.
        viewModel.animCallback.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isCurrent = false
            runCatching {
                val wallpaperInfo = AppUtils.getCurrentWallpaperInfo(context)
                if (wallpaperInfo != null
                    && TextUtils.equals(wallpaperInfo.packageName, context.packageName)
                    && TextUtils.equals(wallpaperInfo.serviceName,
                        AnimWallpaperService::class.qualifiedName)
                ) {
                    isCurrent = true
                }
            }.onFailure {
                it.printStackTrace()
            }
            if (isCurrent) {
                // Already the wallpaper: the saved config reaches the running service at once.
                AnimWallpaperStore.saveConfig(requireContext().applicationContext)
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val name = ComponentName(requireContext().applicationContext, AnimWallpaperService::class.java)
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", name)
                animLauncher.launchSafely(intent)
            }
        })
        // Captured as a local so the loading observer uses the layout mode chosen when the view
        // was created.
        val isSimpleUI = simpleUI
        viewModel.loadingEvents.observe(viewLifecycleOwner, EventObserver {
            // isInvisible keeps the buttons' space, so the sheet keeps its height while the
            // spinner shows. On the simple layout the extra views are already gone and are left as
            // they are.
            binding.progressBar.isVisible = true
            binding.setAsWallpaperTV.isInvisible = true
            if (!isSimpleUI) {
                binding.setAsScreenlockDivider.isInvisible = true
                binding.setAsScreenlockTV.isInvisible = true
                binding.setAsBothDivider.isInvisible = true
                binding.setAsBothTV.isInvisible = true
            }
        })
        // Non-live sets report here. handleSetResult dismisses the sheet, and the toast and
        // spinner changes still run afterwards.
        viewModel.setAsResults.observe(viewLifecycleOwner, EventObserver { result ->
            handleSetResult(result.success)
            if (result.showToast) {
                val msg = if (result.success) R.string.wallpaper_set_success_msg
                else R.string.wallpaper_set_error_msg
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.isVisible = false
        })
    }

    /**
     * Shows the native placement in the ad frame, bound to the view's lifecycle, so it must only
     * be called while the view exists.
     */
    fun loadAd() {
        SetAsNativePlacement.show(viewLifecycleOwner.lifecycle, binding.adFrame)
    }
}
