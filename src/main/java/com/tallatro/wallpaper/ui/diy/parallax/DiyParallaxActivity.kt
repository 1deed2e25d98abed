/*
 * An Android editor screen for layered parallax wallpapers: it reads a source string and an input
 * image URI from MemoryCache, starts background and layer-view setup in coroutines, and turns
 * images picked through DiyGetImageBridge into new layers. Two seek bars show a power value while
 * dragging and write it to the matching layer's powerX or powerY when the drag ends, while
 * showPower maps a power back onto both bars. Back presses and the toolbar listener's
 * showLoadingIndicator both go through confirmLeave, which leaves at once when the make view is
 * empty and otherwise asks before deleting crop and temp files. onResume places the bottom native
 * banner or registers a listener while it loads.
 */
package com.tallatro.wallpaper.ui.diy.parallax

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch
import ads.DiyBottomNativeBanner
import ads.DiyEditEnterInterstitial
import app.telemetry.AnalyticsTracker
import app.click.BindingActivity
import app.memory.MemoryCache
import app.wallpaper.util.AppCoroutineScope
import app.wallpaper.util.LoggingExceptionHandler
import app.binding.DiyEditorBinding
import app.dialogs.GeneralDialogFragment
import app.dialogs.LoadingDialog
import app.diy.layer.ImageLayerItem
import app.diy.parallax.AdLayoutShower
import app.diy.parallax.ParallaxAdLoader
import app.diy.parallax.ParallaxViewModel
import app.diy.parallax.percentText
import app.diy.parallax.toPowerValue
import app.diy.parallax.addImageLayer
import app.diy.parallax.initBackgroundView
import app.diy.parallax.initMakeView
import app.diy.parallax.toDiyPreview
import app.diy.resource.deleteAllCropAndTempFile
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import diy.releaseActivities
import app.core.AppSetupHelper
import app.ui.diy.PreviewStateListener
import app.analytics.showSafely

/**
 * 3D 动效编辑页。
 */
class DiyParallaxActivity : BindingActivity<DiyEditorBinding>() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    val viewModel: ParallaxViewModel by viewModels { o_2.viewModelFactory(this) }
    var source: String = ""
    var imageUri: Uri? = null
    lateinit var getImageBridge: DiyGetImageBridge
    var loadingDialog: LoadingDialog? = null
    /**
     * Created at most once in onResume, reused on later resumes, and unregistered from the banner
     * in onDestroy.
     */
    private var adListener: ParallaxAdLoader? = null

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private val toolBarListener = object : PreviewStateListener {
        override fun showPreviewContent() {
            lifecycleScope.launch(LoggingExceptionHandler.instance) {
                toDiyPreview(this@DiyParallaxActivity)
            }
        }

        // Posted through the make view's postToHandler instead of running inline;
        // showPreviewHideLoading does the same with moveLayerUp.
        override fun hidePreviewContent() {
            binding.makeView.let { makeView ->
                makeView.postToHandler { DiyMakeView.moveLayerDown(makeView) }
            }
        }

        override fun showPreviewHideLoading() {
            binding.makeView.let { makeView ->
                makeView.postToHandler { DiyMakeView.moveLayerUp(makeView) }
            }
        }

        override fun showLoadingIndicator() {
            // Same leave flow as onBackPressed but ends with finish(), and the back_click event is
            // logged after confirmLeave instead of before it.
            confirmLeave(::finish) {
                AppCoroutineScope.launch { deleteAllCropAndTempFile() }
                AnalyticsTracker.logEvent("diy_redeem_pop", "ok_click", viewModel.analyticsBundle)
                finish()
                true
            }
            AnalyticsTracker.logEvent("diy_layer_edit", "back_click", viewModel.analyticsBundle)
        }
    }

    fun loadPhoto() {
        // Bypasses Glide's memory cache for this load only; disk caching is untouched.
        Glide.with(this).load(imageUri).skipMemoryCache(true).into(binding.imageView)
    }

    fun showLoading() {
        // The field keeps only the most recent dialog, and that is the one the loading observer
        // dismisses.
        loadingDialog = LoadingDialog.newInstanceWithText(getString(R.string.loading)).also {
            it.showSafely(supportFragmentManager, TAG)
        }
    }

    override fun inflateBinding(): DiyEditorBinding = DiyEditorBinding.inflate(layoutInflater)

    override fun initViews() {
        AppSetupHelper.applyFakeStatusBar(this, binding.toolBar.fakeStatusBarView)
        source = MemoryCache.getString("source", "")
        MemoryCache.getInt("diy_type", 1)
        imageUri = MemoryCache.get<Uri?>("input_uri")
        binding.toolBar.toolBarListener = toolBarListener
        DiyEditEnterInterstitial.tryShow(this, false)
        // Background and make-view setup run as two separate coroutines, so neither waits for the
        // other; exceptions go to LoggingExceptionHandler.
        lifecycleScope.launch(LoggingExceptionHandler.instance) { initBackgroundView(this@DiyParallaxActivity) }
        lifecycleScope.launch(LoggingExceptionHandler.instance) {
            initMakeView(this@DiyParallaxActivity)
        }
        AnalyticsTracker.logEvent("diy_layer_edit", "show", viewModel.analyticsBundle)
    }

    override fun initData() {
        // Any exception from initBridge is caught and dropped, so the steps after the failing one
        // are skipped without notice.
        runCatching { initBridge() }
    }

    fun initBridge() {
        getImageBridge = DiyGetImageBridge(this, lifecycleScope).also {
            it.imagePath = getString(R.string.next)
            it.cropPath = source
            // The first callback argument is ignored; each returned Uri becomes a new image layer
            // in its own coroutine.
            it.callback = { _, imageUri ->
                imageUri.let {
                    lifecycleScope.launch(LoggingExceptionHandler.instance) {
                        addImageLayer(it, this@DiyParallaxActivity)
                    }
                }
            }
        }
        binding.titleText.setOnClickListener { getImageBridge.pickImage() }

        // showPower sets progress to power*50+50, so power 0.4 gives 70 and power 0 the midpoint
        // 50; results outside 0..100 are clamped by the SeekBar.
        binding.sizeSeekBar.max = 100
        binding.sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The label follows the drag live, but the model changes only in onStopTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.sizeLabel.text = progress.toPowerValue().percentText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null SeekBar falls back to the midpoint progress 50.
                val power = (seekBar?.progress ?: 50).toPowerValue()
                val activeLayer = binding.makeView.activeLayer
                val layers = viewModel.wallpaper.layers
                // Without an active layer the first layer is edited
                val layer = if (activeLayer != null) {
                    // An active layer that is not an image layer, or has no uri, ends the handler
                    // with nothing written.
                    if (activeLayer !is ImageLayerItem) return
                    val url = activeLayer.uri?.toString() ?: return
                    // Layers are matched by url string; with duplicates the first one is edited,
                    // and with no match nothing is written.
                    layers.firstOrNull { it.url == url }
                } else {
                    layers.getOrNull(0)
                }
                // A null power object also skips the write.
                layer?.power?.powerX = power
            }
        })

        binding.rotationSeekBar.max = 100
        binding.rotationSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.rotationLabel.text = progress.toPowerValue().percentText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            // Same layer selection rules as the size bar, but the value goes to powerY.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val power = (seekBar?.progress ?: 50).toPowerValue()
                val activeLayer = binding.makeView.activeLayer
                val layers = viewModel.wallpaper.layers
                // Without an active layer the first layer is edited
                val layer = if (activeLayer != null) {
                    if (activeLayer !is ImageLayerItem) return
                    val url = activeLayer.uri?.toString() ?: return
                    layers.firstOrNull { it.url == url }
                } else {
                    layers.getOrNull(0)
                }
                layer?.power?.powerY = power
            }
        })

        // Each true value shows a new loading dialog; false dismisses the latest one, allowing
        // state loss so it works after onSaveInstanceState.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                showLoading()
            } else {
                loadingDialog?.dismissAllowingStateLoss()
            }
        }
        // titleText is the pick-image trigger, so disabling it blocks adding further layers.
        viewModel.canAddLayer.observe(this) { canAdd ->
            binding.titleText.isEnabled = canAdd
        }
        val wallpaper = viewModel.wallpaper
        wallpaper.bgColor = "#000000"
        // With no input URI the image URL becomes an empty string.
        wallpaper.imgUrl = imageUri?.toString() ?: ""
    }

    /** Shows the power of the active layer (the first layer when none is active). */
    fun showAddOrPower() {
        showPower(viewModel.findPowerForLayer(binding.makeView.activeLayer))
    }

    fun showPower(power: ParallaxPower) {
        binding.sizeSeekBar.progress = (power.powerX * 50).toInt() + 50
        binding.rotationSeekBar.progress = (power.powerY * 50).toInt() + 50
        binding.sizeLabel.text = power.powerX.percentText()
        binding.rotationLabel.text = power.powerY.percentText()
    }

    /**
     * An empty make view calls onBack directly with no dialog; otherwise action runs only when the
     * positive button is clicked.
     */
    fun confirmLeave(onBack: () -> Unit, action: () -> Boolean) {
        if (binding.makeView.isEmpty()) {
            onBack()
            return
        }
        // Text and flags are set on GeneralDialogFragment before build() so the built dialog uses
        // them.
        GeneralDialogFragment.generalText = getString(R.string.diy_hint_dialog_text)
        GeneralDialogFragment.negativeText = getString(R.string.cancel)
        GeneralDialogFragment.positiveText = getString(R.string.ok)
        // Not cancelable, so the dialog closes only through one of its buttons.
        GeneralDialogFragment.cancelable = false
        GeneralDialogFragment
            .setNegativeClick {
                AnalyticsTracker.logEvent("diy_redeem_pop", "cancel_click", viewModel.analyticsBundle)
                true
            }
            .setPositiveClick(action)
            .build()
            .also {
                it.showSafely(supportFragmentManager, TAG)
            }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        AnalyticsTracker.logEvent("diy_layer_edit", "back_click", viewModel.analyticsBundle)
        // superOnBackPressed is passed instead of onBackPressed, because calling onBackPressed
        // would run this override again and reopen the dialog.
        confirmLeave(::superOnBackPressed) {
            // Cleanup runs in AppCoroutineScope rather than lifecycleScope, which is cancelled
            // when this activity is destroyed.
            AppCoroutineScope.launch { deleteAllCropAndTempFile() }
            AnalyticsTracker.logEvent("diy_redeem_pop", "ok_click", viewModel.analyticsBundle)
            superOnBackPressed()
            true
        }
    }

    @Suppress("DEPRECATION")
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        loadingDialog = null
        // Unregisters the listener that onResume may have added to the shared banner.
        adListener?.let { DiyBottomNativeBanner.removeListener(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, before the ad placement below.
        releaseActivities(this)
        val banner = DiyBottomNativeBanner
        val adContainer: ViewGroup = binding.frame
        val shower: AdLayoutShower
        // With the remove-ads flag set, no banner is placed and only the shower is built.
        if (AppSetupHelper.getRemoveAdsFlag()) {
            shower = AdLayoutShower(this)
        } else {
            disposables.add(adContainer)
            // An existing child in the container counts as an ad already placed, so nothing new is
            // shown.
            if (adContainer.childCount > 0) {
                shower = AdLayoutShower(this)
            } else if (banner.isReady()) {
                banner.show(lifecycle, adContainer)
                shower = AdLayoutShower(this)
            } else {
                // The listener is built only when none exists, so repeated resumes do not register
                // it twice.
                if (adListener == null) adListener = ParallaxAdLoader(this, adContainer, this).also { banner.addListener(it) }
                // Waits for the listener while the ad is loading
                if (banner.show(this)) {
                    // Returning here skips runIfNotFinishing; every other branch reaches it with a
                    // new AdLayoutShower.
                    return
                }
                shower = AdLayoutShower(this)
            }
        }
        runIfNotFinishing(shower)
    }

}
