/*
 * Lets the user pick a background for a DIY wallpaper from a three-column grid or from the
 * gallery, then hands the image to the editor that matches the DIY type. initViews reads "source"
 * and "diy_type" from MemoryCache. initData tags the view model's bundle, observes the list, the
 * loading flag and save messages, and starts fetchBgList for that type. A gallery tile launches
 * the image picker after the storage permission check. A listed image is saved by saveChoseBgImage
 * while a LoadingDialog shows. openEditor is the common exit: type 1 passes the uri as an intent
 * extra, while types 3 and 4 pass it through MemoryCache.
 */
package com.tallatro.wallpaper.ui.diy.bg.choose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdEventTracker
import ads.DiyBottomNativeBanner
import app.telemetry.AnalyticsTracker
import app.click.BaseActivity
import app.click.BindingActivity
import app.click.OnItemClickListener
import com.facebook.appevents.o_2
import app.memory.MemoryCache
import app.diy.choose.ChoseBgAdapter
import app.diy.choose.DiyChoseViewModel
import com.tallatro.wallpaper.data.model.diy.ChoseLocalPhoto
import com.tallatro.wallpaper.data.model.diy.ImageItem
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import app.analytics.AnalyticsEvents
import app.common.putSource
import app.core.AppSetupHelper
import unlock.dialog.ui.PickImageContract
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DiyListBinding
import app.dialogs.LoadingDialog
import ui.viewmodel.EventObserver
import app.util.AppUtils
import app.diy.choose.onChoseAlbumResult
import app.diy.choose.saveChoseBgImage
import app.diy.choose.OnImageUriPicked
import app.diy.choose.fetchBgList
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import app.dialogs.GeneralDialogFragment
import app.analytics.showSafely
import app.diy.choose.ChoseBgActivityAction
import app.diy.choose.TrueProvider
import app.util.showToast
import kotlinx.coroutines.launch
import app.wallpaper.util.tryLaunch
import diy.storagePermissions
import diy.releaseActivities
import diy.resetGroupLayout

class DiyChoseBgActivity : BindingActivity<DiyListBinding>(), OnItemClickListener {

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    private val viewModel by viewModels<DiyChoseViewModel> { o_2.viewModelFactory(this) }

    val adapter = ChoseBgAdapter()

    /**
     * Stays empty when MemoryCache has no "source"; this screen's analytics use viewModel.bundle
     * instead.
     */
    var source = ""
    /**
     * Defaults to 1 when no "diy_type" is cached. It picks the list to fetch, the analytics label
     * and the editor openEditor starts.
     */
    private var diyType = 1
    /**
     * Set when an image tile is tapped, shown again when loading turns true, and cleared when
     * loading turns false or the activity is destroyed.
     */
    var loadingDialog: LoadingDialog? = null
    private var adListener: AdEventTracker? = null

    override fun inflateBinding(): DiyListBinding = DiyListBinding.inflate(layoutInflater)

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        binding.toolbar.title = getString(R.string.diy_chose_title)
        source = MemoryCache.getString("source", "")
        diyType = MemoryCache.getInt("diy_type", 1)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        adapter.clickListener = this
        // The grid gets side padding of diy_chose_list_margin_space, a separate top padding and no
        // bottom padding.
        val space = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_space)
        val top = resources.getDimensionPixelSize(R.dimen.diy_chose_list_margin_top)
        binding.recyclerView.run {
            setPadding(space, top, space, 0)
            adapter = this@DiyChoseBgActivity.adapter
            layoutManager = GridLayoutManager(this@DiyChoseBgActivity, 3)
        }
    }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        showDialog()
    }

    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A finished crop opens the editor for the cropped image.
        if (it.resultCode == Activity.RESULT_OK) {
            // A cancelled crop, or a result without an "output_uri" extra, opens nothing.
            it.data?.getParcelableExtra<Uri>("output_uri")?.let { uri -> openEditor(uri) }
        }
    }

    private val albumLauncher = registerForActivityResult(PickImageContract()) {
        // onChoseAlbumResult runs in lifecycleScope, so it is cancelled along with the activity; a
        // null uri from a cancelled pick is ignored.
        it?.let { uri -> lifecycleScope.launch { onChoseAlbumResult(uri) } }
    }

    /**
     * Without the storage permissions, offers the app's settings page, where they can be granted.
     */
    private fun showDialog() {
        // Runs after the permission request returns, so granting everything skips the dialog.
        if (AnalyticsEvents.hasAllPermissions(appContext, storagePermissions)) return
        GeneralDialogFragment.generalText = getString(R.string.permission_rational, getString(R.string.app_name))
        GeneralDialogFragment.negativeText = getString(R.string.cancel)
        GeneralDialogFragment.positiveText = getString(R.string.settings)
        GeneralDialogFragment.setNegativeClick(TrueProvider).setPositiveClick(ChoseBgActivityAction(this))
            .build().showSafely(supportFragmentManager, TAG)
    }

    fun openEditor(uri: Uri) {
        // Only types 1, 3 and 4 start an editor; any other value, such as 2 or 5, opens nothing.
        // Type 1 sends the uri as an "image_url" string extra, while 3 and 4 overwrite "source"
        // and store the uri under "input_uri" in MemoryCache.
        when (diyType) {
            1 -> {
                val imageUrl = uri.toString()
                val intent = Intent(this, DiyBgEditActivity::class.java)
                putSource(intent, "photo")
                intent.putExtra("diy_type", 1).putExtra("image_url", imageUrl)
                AppUtils.startActivitySafely(this, intent)
            }

            3 -> {
                val intent = Intent(this, DiyParallaxActivity::class.java)
                MemoryCache.put("source", "4d")
                MemoryCache.put("input_uri", uri)
                AppUtils.startActivitySafely(this, intent)
            }

            4 -> {
                val intent = Intent(this, DiyGravityActivity::class.java)
                MemoryCache.put("source", "gravity")
                MemoryCache.put("input_uri", uri)
                AppUtils.startActivitySafely(this, intent)
            }
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first, so back_click is logged with the shared bundle
        // while the activity is already finishing.
        super.onBackPressed()
        AnalyticsEvents.logEvent("diy_bg", "back_click", viewModel.bundle)
    }

    override fun onDestroy() {
        // Drops the dialog reference so the destroyed activity no longer points at it.
        loadingDialog = null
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
        if (AppSetupHelper.getRemoveAdsFlag()) {
            action = AdHeightAction(this)
        } else {
            disposables.add(adLayout)
            if (adLayout.childCount > 0) {
                action = AdHeightAction(this)
            } else if (banner.isReady()) {
                banner.show(lifecycle, adLayout)
                action = AdHeightAction(this)
            } else {
                // As in ObreVelActivity, the listener is registered once. A true result from
                // show(this) leaves the resize to AdLoadListener.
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
     * Uses the same diy_action_native_ad_height dimension as the action list screen.
     */
    private class AdHeightAction(private val activity: DiyChoseBgActivity) : () -> Unit {
        override fun invoke() {
            resetGroupLayout(activity.binding.adLayout, R.dimen.diy_action_native_ad_height)
        }
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        // Any item type other than these two ignores the tap.
        when (val item = adapter.getItem(position)) {
            is ChoseLocalPhoto -> {
                if (AnalyticsEvents.hasAllPermissions(appContext, storagePermissions)) {
                    albumLauncher.tryLaunch("image/*")
                } else {
                    permissionLauncher.tryLaunch(storagePermissions)
                }
                // Logged on every gallery tap, whether the picker opened or a permission request
                // was made.
                AnalyticsTracker.logEvent("diy_bg", "gallery_click", viewModel.bundle)
            }

            is ImageItem -> {
                // Shown straight away and kept in loadingDialog so the loading observer can
                // dismiss it when saving ends.
                val dialog = LoadingDialog.newInstanceWithText(getString(R.string.save))
                loadingDialog = dialog
                AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG)
                val context: Context = appContext
                val onSaved: (Uri?) -> Unit = OnImageUriPicked(this)
                // The save runs in viewModelScope, so it carries on across a configuration change;
                // onSaved then closes the dialog and opens the editor.
                viewModel.viewModelScope.launch {
                    viewModel.saveChoseBgImage(context, item, onSaved)
                }
                AnalyticsTracker.logEvent("diy_bg", "photo_click", viewModel.bundle)
            }
        }
    }

    override fun initData() {
        // Every diy_bg event reuses this extra bundle. The mapping matches the reason used in
        // ObreVelActivity.
        viewModel.bundle.putString(
            "source",
            when (diyType) {
                1 -> "photo"
                2 -> "video"
                3 -> "4d"
                4 -> "gravity"
                5 -> "story"
                else -> "unknown"
            }
        )
        AnalyticsTracker.logEvent("diy_bg", "show", viewModel.bundle)

        viewModel.diyBgList.observe(this) {
            adapter.submitList(ArrayList(it))
        }
        viewModel.loading.observe(this) {
            if (it) {
                // Reshows the stored dialog, if there is one; after a dismissal the field is null,
                // so a later true shows nothing until another tile tap creates a new dialog.
                loadingDialog?.let { dialog -> AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, TAG) }
            } else {
                // Dismissing while allowing state loss also works after the activity's state has
                // been saved.
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
            }
        }
        viewModel.imageSaveEvent.observe(this, EventObserver<CharSequence> {
            showToast(it)
        })
        // The type is copied first so the coroutine fetches with the value held at this point.
        val type = diyType
        viewModel.viewModelScope.launch {
            viewModel.fetchBgList(type)
        }
    }

    private class AdLoadListener(
        private val activity: BaseActivity,
        private val group: ViewGroup,
        private val owner: DiyChoseBgActivity
    ) : AdEventTracker() {

        /**
         * Once resumed, the ad is attached to the slot, and the slot is resized through
         * runIfNotFinishing.
         */
        override fun onAdClosed(oid: String) {
            // Same guard as in ObreVelActivity: nothing is attached once the activity is
            // inactive.
            if (!activity.isAtLeastResumed) {
                return
            }
            DiyBottomNativeBanner.show(activity.lifecycle, group)
            owner.runIfNotFinishing(AdHeightAction(owner))
        }
    }
}
