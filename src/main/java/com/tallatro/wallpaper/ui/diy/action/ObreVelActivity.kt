/*
 * Shows a vertical list of DIY wallpaper kinds, sends a tapped row to a video picker, a background
 * chooser or a warning toast, and manages a bottom native ad slot. initViews reads "source" from
 * MemoryCache and wires the toolbar and list. initData logs a show event, looks up gyroscope
 * support and feeds the view model's list into the adapter. A tapped row either launches the video
 * picker, asking for storage permissions first when any is missing, or writes "source" and
 * "diy_type" into MemoryCache and starts DiyChoseBgActivity, which reads them back. Each onResume
 * decides how the ad slot is filled, and onDestroy detaches the click and ad listeners.
 */
package com.tallatro.wallpaper.ui.diy.action

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.diy.ObreVelItem
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity
import app.ads3.AdEventTracker
import ads.DiyBottomNativeBanner
import ads.DiyPageEnterInterstitial
import ads.DiyPageExitInterstitial
import app.telemetry.AnalyticsTracker
import app.click.BaseActivity
import app.click.BindingActivity
import app.click.OnItemClickListener
import com.facebook.appevents.o_2
import app.memory.MemoryCache
import app.analytics.AnalyticsEvents
import app.core.AppSetupHelper
import unlock.dialog.ui.PickImageContract
import app.dialogs.GeneralDialogFragment
import app.analytics.showSafely
import gc.SensorCache
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DiyListBinding
import obrevel.ObreVelAdapter
import obrevel.ObreVelViewModel
import obrevel.VideoPreviewCoroutine
import obrevel.ActivityTrueLambda
import obrevel.ConstantTrueLambda
import app.util.AppUtils
import app.util.showToast
import app.wallpaper.util.tryLaunch
import diy.storagePermissions
import diy.releaseActivities
import diy.resetGroupLayout

class ObreVelActivity : BindingActivity<DiyListBinding>(), OnItemClickListener {

    companion object {
        const val initialValue: Int = 0
    }

    private val viewModel by viewModels<ObreVelViewModel> { o_2.viewModelFactory(this) }
    val adapter = ObreVelAdapter()
    /**
     * Assigned only in initViews; finishWithTracking, onItemClick and initData all read it, so
     * touching it before initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var source: String
    /**
     * Starts as true and is replaced in initData by the looked-up value; only type 3 rows consult
     * it.
     */
    private var hasGyroscope = true
    /**
     * Created and registered with DiyBottomNativeBanner at most once per activity, because
     * onResume checks for null first; onDestroy unregisters it.
     */
    private var adListener: AdEventTracker? = null

    override fun inflateBinding(): DiyListBinding = DiyListBinding.inflate(layoutInflater)

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        DiyPageEnterInterstitial.tryShow(this, false)
        source = MemoryCache.getString("source", "")

        binding.toolbar.setNavigationOnClickListener {
            finishWithTracking(false)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@ObreVelActivity.adapter
        }

        adapter.clickListener = this
    }

    override fun onBackPressed() {
        finishWithTracking(true)
    }

    /**
     * Both the toolbar's navigation button and the back key end here, so each exit logs back_click
     * with the current source and offers the exit interstitial before finish().
     */
    fun finishWithTracking(isBackKey: Boolean) {
        if (isBackKey) {
            AnalyticsEvents.logEvent("diy_type", "back_click", source)
        } else {
            AnalyticsEvents.logEvent("diy_type", "back_click", source)
        }
        DiyPageExitInterstitial.tryShow(this, false)
        finish()
    }

    override fun onDestroy() {
        adapter.clickListener = null
        adListener?.let { DiyBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        releaseActivities(this)
        val banner = DiyBottomNativeBanner
        val adLayout: ViewGroup = binding.adLayout
        // Bottom native ad: keep the shown one, show a ready one, or wait for one to load.
        val action: AdHeightAction
        // With ads removed, no ad is requested and only the slot height is reset.
        if (AppSetupHelper.getRemoveAdsFlag()) {
            action = AdHeightAction(this)
        } else {
            disposables.add(adLayout)
            // A child already in the layout means an ad was attached on an earlier resume, so it
            // is kept as is.
            if (adLayout.childCount > 0) {
                action = AdHeightAction(this)
            } else if (banner.isReady()) {
                banner.show(lifecycle, adLayout)
                action = AdHeightAction(this)
            } else {
                // When banner.show(this) returns true, onResume returns without resizing the slot
                // here; AdLoadListener.onAdClosed later attaches the ad and runs the same resize.
                if (adListener == null) adListener = AdLoadListener(this, adLayout, this).also { banner.addListener(it) }
                if (banner.show(this)) {
                    return
                }
                action = AdHeightAction(this)
            }
        }
        runIfNotFinishing(action)
    }

    /**
     * A function object, so the same slot resize can be handed to runIfNotFinishing from onResume
     * and from AdLoadListener.
     */
    private class AdHeightAction(private val activity: ObreVelActivity) : () -> Unit {
        override fun invoke() {
            resetGroupLayout(activity.binding.adLayout, R.dimen.diy_action_native_ad_height)
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 1 rows take no click. The cast below assumes every other row is a
        // ObreVelItem and throws otherwise.
        if (adapter.getItem(position).viewType == 1) {
            return
        }
        val item = adapter.getItem(position) as ObreVelItem
        // Type 2 opens the video picker and type 3 needs a gyroscope. Any other type, for example
        // 4, is written to MemoryCache as diy_type 4, and DiyChoseBgActivity reads it back to
        // choose its editor.
        when (item.type) {
            2 -> {
                // Without the permissions no picker opens: the permission result only calls
                // showDialog, so after granting, the user has to tap the row again.
                if (AnalyticsEvents.hasAllPermissions(appContext, storagePermissions)) {
                    videoPicker.tryLaunch("video/*")
                } else {
                    permissionLauncher.tryLaunch(storagePermissions)
                }
            }

            3 -> {
                if (hasGyroscope) {
                    val intent = Intent(this, DiyChoseBgActivity::class.java)
                    // MemoryCache carries these values to DiyChoseBgActivity instead of intent
                    // extras, and it overwrites the "source" this screen read in initViews.
                    MemoryCache.put("source", "diy_action")
                    MemoryCache.put("diy_type", 3)
                    AppUtils.startActivitySafely(this, intent)
                } else {
                    showToast(R.string.diy_not_support_parallax)
                }
            }

            else -> {
                val diyType = item.type
                val intent = Intent(this, DiyChoseBgActivity::class.java)
                MemoryCache.put("source", "diy_action")
                MemoryCache.put("diy_type", diyType)
                AppUtils.startActivitySafely(this, intent)
            }
        }
        // Logged for every row that passes the view type check, including a type 3 tap that only
        // showed the toast. The reason maps the type to a label, so 3 gives "4d" and 7 gives
        // "unknown".
        AnalyticsTracker.logEvent(
            "diy_type", "button_click", bundleOf(
                "source" to source, "reason" to when (item.type) {
                    1 -> "photo"
                    2 -> "video"
                    3 -> "4d"
                    4 -> "gravity"
                    5 -> "story"
                    else -> "unknown"
                }
            )
        )
    }

    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        showDialog()
    }

    /**
     * A null uri, for example when picking is cancelled, does nothing; otherwise
     * VideoPreviewCoroutine is built with this activity and the uri and invoked at once.
     */
    private val videoPicker = registerForActivityResult(PickImageContract()) { uri ->
        uri?.let { VideoPreviewCoroutine(this, it)() }
    }

    /**
     * Without the storage permissions, offers the app's settings page, where they can be granted.
     */
    private fun showDialog() {
        // Checked again because this also runs after the permission request returns; if everything
        // was granted, no dialog appears.
        if (AnalyticsEvents.hasAllPermissions(appContext, storagePermissions)) return
        // The texts are set on GeneralDialogFragment itself rather than on an instance, so they
        // have to be assigned before build() is called.
        GeneralDialogFragment.generalText = getString(R.string.permission_rational, getString(R.string.app_name))
        GeneralDialogFragment.negativeText = getString(R.string.cancel)
        GeneralDialogFragment.positiveText = getString(R.string.settings)
        GeneralDialogFragment.setNegativeClick { ConstantTrueLambda.invoke() }.setPositiveClick { ActivityTrueLambda(this).invoke() }
            .build().showSafely(supportFragmentManager, TAG)
    }

    override fun initData() {
        AnalyticsEvents.logEvent("diy_type", "show", source)
        val context: Context = appContext
        // Gyroscope support is looked up once and cached.
        val cached = SensorCache.hasGyroscope
        val supported: Boolean
        if (cached != null) {
            supported = cached
        } else {
            val systemService = context.getSystemService(Context.SENSOR_SERVICE)
            // A missing sensor service counts as no gyroscope; otherwise any sensor of
            // TYPE_GYROSCOPE in the full list is enough.
            supported = systemService != null &&
                (systemService as SensorManager).getSensorList(Sensor.TYPE_ALL).any { it.type == Sensor.TYPE_GYROSCOPE }
            SensorCache.hasGyroscope = supported
        }
        hasGyroscope = supported
        viewModel.diyList.observe(this) {
            adapter.submitList(ArrayList(it))
        }
    }

    private class AdLoadListener(
        private val activity: BaseActivity,
        private val group: ViewGroup,
        private val owner: ObreVelActivity
    ) : AdEventTracker() {

        /**
         * Attaches the ad and resizes the slot only while the activity is at least resumed; a
         * close event that arrives while the activity is paused leaves the slot empty until the
         * next onResume.
         */
        override fun onAdClosed(oid: String) {
            if (!activity.isAtLeastResumed) {
                return
            }
            DiyBottomNativeBanner.show(activity.lifecycle, group)
            owner.runIfNotFinishing(AdHeightAction(owner))
        }
    }
}
