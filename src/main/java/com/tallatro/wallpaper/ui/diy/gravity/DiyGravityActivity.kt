/*
 * Runs an image editor screen: it builds its view binding by hand, loads the source string and
 * input URI from MemoryCache, and starts make-view and background setup tasks on lifecycleScope.
 * Picked images become new elements through AddImageForElementTask, and the seek bar writes a
 * density to every wallpaper element whose url matches the active layer's image. Back presses and
 * the toolbar's exit path share showExitDialog, which asks for confirmation only when the make
 * view is not empty and deletes crop and temp files on confirm. onResume shows a bottom native ad
 * or hands an AdLayoutHider to runIfNotFinishing, and onDestroy removes the ad listener it
 * registered.
 */
package com.tallatro.wallpaper.ui.diy.gravity

import app.wallpaper.util.LoggingExceptionHandler
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.facebook.appevents.o_2
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.analytics.showSafely
import app.binding.DiyMakeBinding
import app.click.BindingActivity
import app.coroutine.CoroutineLauncher
import app.dialogs.GeneralDialogFragment
import app.dialogs.LoadingDialog
import app.core.AppSetupHelper
import app.telemetry.AnalyticsTracker
import app.util2.DisplayUtils
import app.wallpaper.util.AppCoroutineScope
import app.diy.resource.deleteAllCropAndTempFile
import app.clicklisteners.DispatchingObserver2
import app.memory.MemoryCache
import ads.DiyBottomNativeBanner
import ads.DiyEditEnterInterstitial
import diy.releaseActivities
import diy.gravity.ui.AddImageForElementTask
import diy.gravity.ui.AdLayoutHider
import diy.gravity.ui.DiyGravityViewModel
import diy.gravity.ui.GravityAdCallback
import diy.gravity.ui.InitBackgroundTask
import diy.gravity.ui.InitMakeViewTask
import diy.gravity.ui.ToDiyPreviewTask
import app.diy.layer.ImageLayerItem
import app.ui.diy.PreviewStateListener

class DiyGravityActivity : BindingActivity<DiyMakeBinding>() {

    companion object {
        const val sentinel: Int = 0
    }

    /**
     * Filled in initViews from the "input_uri" MemoryCache entry; it stays null when that entry is
     * absent.
     */
    var inputUri: Uri? = null
    /**
     * Set in initViews from MemoryCache, with an empty default, and later passed to the image
     * bridge as cropPath.
     */
    var source: String = ""
    /**
     * Assigned only in bindListeners; reading it before that runs, or after bindListeners threw
     * before the assignment, throws UninitializedPropertyAccessException.
     */
    lateinit var getImageBridge: DiyGetImageBridge
    var loadingDialog: LoadingDialog? = null
    /**
     * Created at most once, in the not-ready branch of onResume, so repeated resumes never add a
     * second listener; onDestroy unregisters it.
     */
    private var adListener: GravityAdCallback? = null

    val viewModel by viewModels<DiyGravityViewModel> { o_2.viewModelFactory(this) }

    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // ignore
        }

    val toolBarListener: PreviewStateListener = object : PreviewStateListener {
        override fun showPreviewContent() {
            // Preparing the preview runs on the main thread within lifecycleScope (files on IO), so it ends with
            // this activity's lifecycle.
            CoroutineLauncher.launch(lifecycleScope, LoggingExceptionHandler.instance, { ToDiyPreviewTask(this@DiyGravityActivity).run() }, 2)
        }

        // Posting through the make view's handler runs the layer move after the current message,
        // on the view's thread.
        override fun hidePreviewContent() {
            val makeView = binding.makeView
            makeView.postToHandler { DiyMakeView.moveLayerDown(makeView) }
        }

        override fun showPreviewHideLoading() {
            val makeView = binding.makeView
            makeView.postToHandler { DiyMakeView.moveLayerUp(makeView) }
        }

        // Instead of showing a loading indicator, this callback takes the same exit path as a back
        // press, except that both outcomes call finish() instead of the default back handling.
        override fun showLoadingIndicator() {
            this@DiyGravityActivity.showExitDialog({
                finish()
            }, {
                // The cleanup runs on AppCoroutineScope rather than lifecycleScope, so the
                // finish() right after it does not cancel it through lifecycleScope.
                CoroutineLauncher.launch(AppCoroutineScope, null, { deleteAllCropAndTempFile() }, 3)
                AnalyticsTracker.logEvent("diy_redeem_pop", "ok_click", viewModel.analyticsParams)
                finish()
                true
            })
            AnalyticsTracker.logEvent("diy_layer_edit", "back_click", viewModel.analyticsParams)
        }
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so only the latest dialog stays
     * reachable through that field.
     */
    fun showLoading() {
        val text = getString(R.string.loading)
        val dialog = LoadingDialog.newInstanceWithText(text).also { loadingDialog = it }
        dialog.showSafely(supportFragmentManager, TAG)
    }

    /**
     * The toolbar listener is attached before the setup tasks are launched. The two tasks are
     * launched one after the other on lifecycleScope, with nothing here making the second wait for
     * the first.
     */
    override fun initViews() {
        AppSetupHelper.applyFakeStatusBar(this, binding.toolBar.fakeStatusBarView)
        source = MemoryCache.getString("source", "")
        inputUri = MemoryCache.get<Uri>("input_uri")
        binding.toolBar.toolBarListener = toolBarListener
        // Gives the image view the screen's aspect ratio, so the preview matches the proportions
        // of the device display.
        binding.image.ratio = DisplayUtils.getScreenRatio(appContext)
        DiyEditEnterInterstitial.tryShow(this, false)
        CoroutineLauncher.launch(lifecycleScope, LoggingExceptionHandler.instance, { InitMakeViewTask(this@DiyGravityActivity).run() }, 2)
        CoroutineLauncher.launch(lifecycleScope, LoggingExceptionHandler.instance, { InitBackgroundTask(this@DiyGravityActivity).run() }, 2)
        AnalyticsTracker.logEvent("diy_layer_edit", "show", viewModel.analyticsParams)
    }

    /**
     * Each required view is looked up in turn, and id always holds the ID being checked. When a
     * lookup fails, the nesting falls through and the thrown message names the missing view. For
     * example, a missing seek_speed leaves id at R.id.seek_speed.
     */
    override fun inflateBinding(): DiyMakeBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_gravity, null, false)
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adLayout != null) {
            id = R.id.add_element
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (titleText != null) {
                id = R.id.iv_photo
                val image = ViewBindings.findChildViewById<RatioImageView>(view, id)
                if (image != null) {
                    id = R.id.ll_sheet_group
                    // The sheet group and the three tv_speed_x views are only checked for
                    // presence; they are not passed to DiyMakeBinding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.make_view
                        val makeView = ViewBindings.findChildViewById<DiyMakeView>(view, id)
                        if (makeView != null) {
                            id = R.id.seek_speed
                            val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, id)
                            if (seekBar != null) {
                                id = R.id.seek_speed_progress
                                val valueText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (valueText != null) {
                                    id = R.id.speed_group
                                    val speedGroup = ViewBindings.findChildViewById<Group>(view, id)
                                    if (speedGroup != null) {
                                        id = R.id.toolbar
                                        val toolBar = ViewBindings.findChildViewById<DiyToolBarView>(view, id)
                                        if (toolBar != null) {
                                            id = R.id.tv_speed_x
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                id = R.id.tv_speed_x_fastest
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                    id = R.id.tv_speed_x_slowest
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        id = R.id.view_point
                                                        val viewPoint = ViewBindings.findChildViewById<View>(view, id)
                                                        if (viewPoint != null) {
                                                            // The cast assumes the root of activity_diy_gravity
                                                            // is a ConstraintLayout; any other root throws
                                                            // ClassCastException.
                                                            return DiyMakeBinding(
                                                                view as ConstraintLayout, adLayout, titleText,
                                                                image, makeView, seekBar, valueText, speedGroup,
                                                                toolBar, viewPoint
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun bindListeners() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).apply {
            imagePath = getString(R.string.next)
            cropPath = this@DiyGravityActivity.source
            // A null uri, such as from a cancelled pick, adds nothing; otherwise the new element
            // is added by a task on lifecycleScope.
            callback = { _, uri ->
                if (uri != null) {
                    CoroutineLauncher.launch(
                        lifecycleScope, LoggingExceptionHandler.instance,
                        { AddImageForElementTask(uri, this@DiyGravityActivity).run() }, 2
                    )
                }
            }
        }
        binding.run {
            titleText.setOnClickListener { getImageBridge.pickImage() }
            // A range of 0 to 100 makes density = 100 - progress stay between 0 and 100.
            seekBar.max = 100
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only updates the label while dragging; the model is changed once, when the drag
                // stops.
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    valueText.text = progress.toString()
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // With no active layer, or one that is not an ImageLayerItem, the drag changes
                    // nothing in the model.
                    val activeLayer = binding.makeView.activeLayer ?: return
                    // Falls back to 10 only when the callback gets a null SeekBar.
                    val progress = seekBar?.progress ?: 10
                    val model = viewModel
                    val imageLayer = activeLayer as? ImageLayerItem
                    if (imageLayer != null) {
                        val uri = imageLayer.uri
                        // The bar is inverted against density: for example, progress 30 gives
                        // density 70.0, and progress 100 gives 0.
                        val density = (100 - progress).toFloat()
                        val elements = model.wallpaper.elements
                        val url = uri?.toString() ?: ""
                        // Apply the new density to every element showing the active layer's image
                        for (element in elements) {
                            if (element.url == url) {
                                element.density = density
                            }
                        }
                    }
                }
            })
        }

        viewModel.emptyStateView.observe(this, DispatchingObserver2(this, 13))
    }

    /** Shows the speed bar at the density of the active layer's elements. */
    fun setActiveLayerChanged() {
        // Any missing piece along the way (no image layer, a null uri, or no matching element)
        // returns early and leaves the speed controls as they are.
        val layer = binding.makeView.activeLayer as? ImageLayerItem ?: return
        val url = layer.uri?.toString() ?: return
        val element = viewModel.wallpaper.elements.firstOrNull { it.url == url } ?: return
        binding.toolGroup.visibility = View.VISIBLE
        // Inverts the mapping in onStopTrackingTouch: density 70.0 gives progress 30. Fractional
        // densities are truncated by toInt, so 70.6 also gives 30.
        binding.seekBar.progress = 100 - element.density.toInt()
    }

    /**
     * An empty make view leaves nothing to lose, so exit runs at once. Otherwise exit is not
     * called, and confirm alone decides what happens.
     */
    fun showExitDialog(exit: () -> Unit, confirm: () -> Boolean) {
        if (binding.makeView.isEmpty()) {
            exit.invoke()
        } else {
            // GeneralDialogFragment is set up through its companion fields, so all of them must be
            // assigned before build() is called.
            GeneralDialogFragment.generalText = getString(R.string.diy_hint_dialog_text)
            GeneralDialogFragment.negativeText = getString(R.string.cancel)
            GeneralDialogFragment.positiveText = getString(R.string.ok)
            GeneralDialogFragment.cancelable = false
            GeneralDialogFragment.negativeClick = {
                AnalyticsTracker.logEvent("diy_redeem_pop", "cancel_click", viewModel.analyticsParams)
                true
            }
            GeneralDialogFragment.positiveClick = confirm
            val dialog = GeneralDialogFragment.build()
            dialog.showSafely(supportFragmentManager, TAG)
        }
    }

    /**
     * Any Throwable from bindListeners is reported through AppSetupHelper instead of being
     * rethrown, so the screen can stay open without its listeners.
     */
    override fun initData() {
        try {
            bindListeners()
        } catch (e: Throwable) {
            AppSetupHelper.reportException(e)
        }
    }

    /**
     * The back_click event is logged before the dialog shows, whether the user then exits or
     * cancels.
     */
    override fun onBackPressed() {
        AnalyticsTracker.logEvent("diy_layer_edit", "back_click", viewModel.analyticsParams)
        showExitDialog({
            finishWithBack()
        }, {
            CoroutineLauncher.launch(AppCoroutineScope, null, { deleteAllCropAndTempFile() }, 3)
            AnalyticsTracker.logEvent("diy_redeem_pop", "ok_click", viewModel.analyticsParams)
            finishWithBack()
            true
        })
    }

    /**
     * Calls the superclass directly, because calling this class's onBackPressed would open the
     * exit dialog again.
     */
    private fun finishWithBack() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, before the ad decision.
        releaseActivities(this)

        // Load Ad
        val adView = DiyBottomNativeBanner
        val container: ViewGroup = binding.frame
        val hider: AdLayoutHider
        // There are four outcomes: ads are removed; the container already holds an ad; a ready ad
        // is shown into the container; or a listener is registered and show(this) is tried. Each
        // outcome except a successful show(this) ends by handing an AdLayoutHider to
        // runIfNotFinishing.
        if (AppSetupHelper.getRemoveAdsFlag()) {
            hider = AdLayoutHider(this)
        } else {
            disposables.add(container)
            if (container.childCount > 0) {
                hider = AdLayoutHider(this)
            } else if (adView.isReady()) {
                adView.show(lifecycle, container)
                hider = AdLayoutHider(this)
            } else {
                if (adListener == null) adListener = GravityAdCallback(this, container, this).also { adView.addListener(it) }
                if (adView.show(this)) {
                    // When show(this) returns true, onResume returns here and runIfNotFinishing is
                    // not called with a hider.
                    return
                }
                hider = AdLayoutHider(this)
            }
        }
        runIfNotFinishing(hider)
    }

    override fun onDestroy() {
        // Removes the listener that onResume may have added, so DiyBottomNativeBanner no longer
        // holds this activity after it is destroyed.
        adListener?.let { DiyBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }
}
