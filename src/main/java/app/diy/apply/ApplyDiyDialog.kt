/*
 * Bottom sheet that applies a DIY wallpaper: it reads the wallpaper from its arguments, hands it
 * to DiyApplyViewModel, and turns the view model's one-shot events into UI changes or launches of
 * the system live-wallpaper picker. Each picker result, and each case where the target service is
 * already the active wallpaper, goes through handleApplyResult into finishApply. finishApply saves
 * the gravity store when flagged, queues feedback and dismisses the sheet. The applyingGravity
 * field is the state shared between a picker launch and its later result. Native ad placements are
 * shown on resume and loaded when the view is destroyed.
 */
package app.diy.apply

import app.core.AppSetupHelper
import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.kk.parallax.wallpaper.ParallaxWallpaperService
import com.tallatro.gwp.GravityWallpaperService
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.databinding.DialogApplyDiyWallapeprBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.ads2.AdManager
import app.click.FullHeightBottomSheet
import com.tallatro.wallpaper.misc.util.autoCleared
import app.gravity.GravityWallpaperStore
import app.util.AppUtils
import app.analytics.AnalyticsEvents
import app.rateus.RateUsFragment
import app.wallpaper.util.tryLaunch
import ads.SetAsNativePlacement
import ads.SetSuccessEnterPlacement
import ui.viewmodel.EventObserver

class ApplyDiyDialog : FullHeightBottomSheet() {

    var binding: DialogApplyDiyWallapeprBinding by autoCleared()

    var wallpaper: DiyWallpaper? = null

    /**
     * Set when the GravityWallpaperService path is taken; finishApply reads it to decide whether
     * to save GravityWallpaperStore and then clears it.
     */
    var applyingGravity = false

    val viewModel: DiyApplyViewModel by viewModels()

    /**
     * Registered at construction, since the result API requires registration before the fragment
     * starts; every picker result code goes to handleApplyResult, where only RESULT_OK counts as
     * success.
     */
    val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleApplyResult(it.resultCode)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogApplyDiyWallapeprBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Before the view goes away, asks the adapter whose oid is "set_as_native" to load; when
        // no adapter matches, the safe call skips it.
        val setAsNativePlacement = AdManager.adapters.find { i -> i.oid == "set_as_native" }
        setAsNativePlacement?.load()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Ads are skipped when the remove-ads flag is set, and the frame is filled only when it
        // has no child, so a repeated resume does not add a second ad view.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            // 广告容器为空
            if (binding.adFrame.childCount <= 0) {
                SetAsNativePlacement.apply {
                    // A ready placement renders at once; otherwise an AdLoadListener is registered
                    // so loadAdView runs after the ad shown here is closed.
                    if (isReady()) {
                        loadAdView()
                    } else {
                        addListener(AdLoadListener(this@ApplyDiyDialog))
                        show(requireActivity())
                    }
                }
            }
        }
        // Runs on every resume, whatever the remove-ads flag says.
        SetSuccessEnterPlacement.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Transparent sheet background
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Null when the arguments or the ARGUMENTS_ARGS entry are absent; the view model gets the
        // same value.
        wallpaper = arguments?.getParcelable(ARGUMENTS_ARGS)
        viewModel.selectedWallpaper = wallpaper
        // Some diy wallpaper types cannot be selected
        // None for api < 24
        val notSetAllTypes = wallpaper is DiyVideoWallpaper ||
                wallpaper is DiyParallaxWallpaper ||
                wallpaper is DiyGravityWallpaper ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        // The lock-screen and both-screens options rely on WallpaperManager flags added in API 24
        // (N), and they are also hidden for the three live-wallpaper types, which leaves only the
        // plain option.
        if (notSetAllTypes) {
            binding.setAsScreenlockDivider.visibility = View.GONE
            binding.setAsScreenlockTV.visibility = View.GONE
            binding.setAsBothDivider.visibility = View.GONE
            binding.setAsBothTV.visibility = View.GONE
        }
        binding.setAsWallpaperTV.setOnClickListener { viewModel.setWallpaper(requireContext()) }
        binding.setAsScreenlockTV.setOnClickListener { viewModel.setHeightOsWallpaper(requireContext(), WallpaperManager.FLAG_LOCK) }
        // OR-ing FLAG_SYSTEM and FLAG_LOCK targets the home and lock screens in one call.
        binding.setAsBothTV.setOnClickListener { viewModel.setHeightOsWallpaper(requireContext(), WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK) }
        // Opens the system live-wallpaper picker for VideoWallpaperService, unless that service is
        // already the active wallpaper.
        viewModel.heightOsStateLive.observe(viewLifecycleOwner, EventObserver {
            val ctx = requireActivity()
            val serviceClass = VideoWallpaperService::class
            // Already the active live wallpaper: treat as applied
            var running = false
            try {
                // Counts as running only when the current live wallpaper's package is this app's
                // and its service name equals the class's qualified name; any exception leaves
                // running false, so the picker opens.
                val info: WallpaperInfo? = AppUtils.getCurrentWallpaperInfo(ctx)
                if (info != null && TextUtils.equals(info.packageName, ctx.packageName) &&
                    TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                ) {
                    running = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (running) {
                handleApplyResult(Activity.RESULT_OK)
                return@EventObserver
            }
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    requireContext().applicationContext,
                    VideoWallpaperService::class.java
                )
            )
            // The picker's result code comes back through wallpaperLauncher.
            wallpaperLauncher.tryLaunch(intent)
        })
        // Same check and picker launch as above, but for GravityWallpaperService, and it marks
        // applyingGravity so finishApply saves the gravity elements on success.
        viewModel.videoStateLive.observe(viewLifecycleOwner, EventObserver {
            val ctx = requireActivity()
            val serviceClass = GravityWallpaperService::class
            // Already the active live wallpaper: treat as applied
            var running = false
            try {
                val info: WallpaperInfo? = AppUtils.getCurrentWallpaperInfo(ctx)
                if (info != null && TextUtils.equals(info.packageName, ctx.packageName) &&
                    TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                ) {
                    running = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (running) {
                // Set before handleApplyResult so that the already-running case also saves the
                // store.
                applyingGravity = true
                handleApplyResult(Activity.RESULT_OK)
                return@EventObserver
            }
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    requireContext().applicationContext,
                    GravityWallpaperService::class.java
                )
            )
            wallpaperLauncher.tryLaunch(intent)
            // The flag stays set until the picker result reaches finishApply.
            applyingGravity = true
        })
        // Same flow for ParallaxWallpaperService, without the gravity flag.
        viewModel.fullScreenStateLive.observe(viewLifecycleOwner, EventObserver {
            val ctx = requireActivity()
            val serviceClass = ParallaxWallpaperService::class
            // Already the active live wallpaper: treat as applied
            var running = false
            try {
                val info: WallpaperInfo? = AppUtils.getCurrentWallpaperInfo(ctx)
                if (info != null && TextUtils.equals(info.packageName, ctx.packageName) &&
                    TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                ) {
                    running = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (running) {
                handleApplyResult(Activity.RESULT_OK)
                return@EventObserver
            }
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    requireContext().applicationContext,
                    ParallaxWallpaperService::class.java
                )
            )
            wallpaperLauncher.tryLaunch(intent)
        })
        viewModel.wallpaperStateLive.observe(viewLifecycleOwner, EventObserver {
            // Shows progress while the view model applies the wallpaper; the buttons become
            // INVISIBLE rather than GONE, so they keep their space in the layout.
            binding.progressBar.visibility = View.VISIBLE
            // Hide apply buttons
            binding.setAsWallpaperTV.visibility = View.INVISIBLE
            // Options that are already GONE stay GONE, because making them INVISIBLE would bring
            // their space back.
            if (!notSetAllTypes) {
                binding.setAsScreenlockDivider.visibility = View.INVISIBLE
                binding.setAsScreenlockTV.visibility = View.INVISIBLE
                binding.setAsBothDivider.visibility = View.INVISIBLE
                binding.setAsBothTV.visibility = View.INVISIBLE
            }
        })
        // The rate sheet, with its feedback, opens over the screen as this dialog closes.
        viewModel.feedbackStateLive.observe(viewLifecycleOwner, EventObserver {
            AnalyticsEvents.showDialogSafely(RateUsFragment.newInstance(2, null), parentFragmentManager, "RateUsFragment")
        })
        // Result of the view model's own apply: finishApply handles saving, feedback and
        // dismissal, and a toast with success or error text shows only when showToast is set.
        viewModel.resultStateLive.observe(viewLifecycleOwner, EventObserver { ret ->
            finishApply(ret.success)
            if (ret.showToast) {
                Toast.makeText(
                    context,
                    if (ret.success) R.string.wallpaper_set_success_msg
                    else R.string.wallpaper_set_error_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
            binding.progressBar.visibility = View.GONE
        })
    }

    /**
     * Success means exactly Activity.RESULT_OK; any other code, such as RESULT_CANCELED, dismisses
     * the sheet without a toast.
     */
    fun handleApplyResult(resultCode: Int) {
        val success = resultCode == Activity.RESULT_OK
        finishApply(success)
        if (success) {
            // Uses the application context so the toast does not depend on the sheet that
            // finishApply has just dismissed.
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Gravity elements are saved only when a gravity apply succeeds.
     */
    fun finishApply(success: Boolean) {
        // The flag is cleared whether or not the apply succeeded, so a later non-gravity result
        // never saves the store.
        if (applyingGravity) {
            if (success) {
                GravityWallpaperStore.save(requireContext().applicationContext)
            }
            applyingGravity = false
        }
        if (success) {
            viewModel.inputToShowFeedback()
        } else viewModel.inputToShowFeedbackOnce()
        // Dismisses even if the host's state has already been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    /**
     * Called from onResume when the placement is ready and from AdLoadListener after an ad closes;
     * the ad is bound to the view lifecycle and shown in adFrame.
     */
    fun loadAdView() {
        SetAsNativePlacement.apply {
            show(viewLifecycleOwner.lifecycle, binding.adFrame)
        }
    }

    companion object {

        /**
         * Bundle key under which the DiyWallpaper parcelable is passed to this sheet.
         */
        const val ARGUMENTS_ARGS = "arguments_args"

    }
}
