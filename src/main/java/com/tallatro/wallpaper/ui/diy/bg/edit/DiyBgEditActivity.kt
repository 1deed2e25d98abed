/*
 * Hosts a layered editor in which the user builds a wallpaper on a PhotoMakerView, starting from
 * either a background image or a story's saved layers, and then adds emoji, sticker, photo and
 * text layers. initViews loads the starting content through DiyBgEditViewModel. initData wires the
 * buttons and the LiveData observers that push loaded bitmaps into the maker view and keep the
 * bottom menu fragment and the move buttons in step with the current selection. Text styling lives
 * in DiyEditSharedViewModel, whose per-layer font and color maps are read back whenever the
 * selection changes. Saving renders every layer into a screen-sized bitmap and opens a story
 * result screen or a preview screen, while bottom native ads are attached in onResume and their
 * listeners are dropped in onDestroy.
 */
package com.tallatro.wallpaper.ui.diy.bg.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads3.AdEventTracker
import app.ads2.AdManager
import ads.BaseNativeBanner
import ads.DiyBottomNativeBanner
import ads.NativeAdSlot
import ads.StoryBottomNativeBanner
import ads.StoryPageEnterInterstitial
import ads.StorySaveNative
import ads.StoryUnlockReward
import diy.releaseActivities
import diy.styleNativeAd
import app.telemetry.AnalyticsTracker
import app.click.BaseActivity
import app.click.BindingActivity
import app.diy.bgedit.DiyBgEditClickListener
import app.diy.bgedit.DiyBgEditObserver
import app.diy.bgedit.DiyBgEditViewModel
import app.diy.bgedit.DiyEditSharedViewModel
import app.diy.bgedit.DiyLayerClickListener
import app.diy.bgedit.RedeemCancelAction
import app.memory.MemoryCache
import app.diy.resource.deleteAllCropAndTempFile
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.ClickHandler
import app.clicklisteners.DispatchingObserver2
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.LiveDataObserver
import com.tallatro.wallpaper.data.model.diy.DiyFont
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity
import app.util.showToast
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.wallpaper.util.AppCoroutineScope
import app.binding.PhotoMakerBinding as ActivityDiyEditBgBinding
import app.dialogs.GeneralDialogFragment
import app.dialogs.LoadingDialog
import app.util2.DisplayUtils
import sticker.Sticker
import sticker.TextSticker
import diy.emoji.EmojiPickerFragment
import ui.viewmodel.EventObserver
import app.analytics.AnalyticsEvents.dismissDialogSafely
import app.analytics.AnalyticsEvents.logEventWithExtras
import app.common.putSource
import app.analytics.showDialogSafely
import app.analytics.ActivityScopeUtils
import app.diy.DiyFontFragment
import app.diy.DiyInputDialog
import app.core.AppSetupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.diy.media.MediaUtils
import app.diy2.DiyStickerFragment
import app.util3.AppUtils
import app.dispatch.ViewUtils
import app.dispatch.hide
import app.dispatch.show

/**
 * Implements the emoji, sticker-unlock and text-input callbacks, so the menu fragments and the
 * input dialog report back here instead of touching the maker view themselves.
 */
class DiyBgEditActivity : BindingActivity<ActivityDiyEditBgBinding>(),
    EmojiPickerFragment.EmojiSelectionListener, DiyStickerFragment.StickerUnlockListener,
    DiyInputDialog.DiyInputListener {

    /**
     * Owns loading of the background, story layers and online resources, and emits one-shot events
     * that initData turns into maker-view layers.
     */
    val bgViewModel by viewModels<DiyBgEditViewModel> { com.facebook.appevents.o_2.viewModelFactory(this) }
    /**
     * Shared with the menu fragments; holds the story, the current text and the font and color
     * lists, plus the layer-to-choice maps that checkSelected reads.
     */
    val diyViewModel by viewModels<DiyEditSharedViewModel> { com.facebook.appevents.o_2.viewModelFactory(this) }
    /**
     * Kept in a field so that the save coroutine can dismiss the same dialog it showed, after the
     * file has been written.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Read from the intent in initViews; the value "story" switches the ad placements, the result
     * screen and the analytics parameters.
     */
    @JvmField
    var source: String = ""
    /**
     * Set in initViews to the screen width and height, and read by SaveBitmapToFile as the output
     * size; saving before initViews has run would fail on this lateinit.
     */
    lateinit var targetSize: Size
    /**
     * Created at most once in onResume and removed from the same placement in onDestroy, so
     * repeated resumes do not stack listeners.
     */
    private var adListener: AdEventTracker? = null
    /**
     * GetContent yields a null uri when the picker is dismissed, and that uri is handed to loadBg
     * unchanged.
     */
    @JvmField
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        bgViewModel.loadBg(uri)
    }

    override fun initViews() {
        AppSetupHelper.applyFakeStatusBar(this, binding.fakeStatusBar)
        source = ActivityScopeUtils.getSourceTag(intent)
        val img = intent.getStringExtra("image_url")
        // Without an image URL there is nothing to edit, so the screen closes before any view
        // model state is set.
        if (img.isNullOrEmpty()) {
            finish(); return
        }
        val story = intent.getParcelableExtra<Story>("story")
        // Both view models get the story; the shared one supplies analytics parameters and the
        // edit one handles unlock and loading.
        diyViewModel.story = story
        bgViewModel.story = story
        if (story != null) {
            // A story restores its thumbnail, saved layers and image through loadStoryData, which
            // later emits layersData, while a plain DIY session only loads the background.
            bgViewModel.loadStoryData(
                story.thumbUrl,
                story.layers,
                story.imgUrl,
            )
        } else {
            bgViewModel.loadBackground(img)
        }
        // The save output matches the physical screen, so the rendered canvas is scaled to fit
        // these dimensions.
        targetSize = Size(DisplayUtils.screenWidth, DisplayUtils.getScreenHeight(this@DiyBgEditActivity))
        updateMoveButtons()
        binding.root.post(com.facebook.internal.r_2(this, 10))
        // Story sessions show three additional ad placements on entry.
        if (source == "story") {
            StorySaveNative.show(this)
            StoryUnlockReward.show(this)
            StoryPageEnterInterstitial.show(this)
        }
        AnalyticsTracker.logEvent(
            "diy_layer_edit",
            "show",
            buildAnalyticsBundle()
        )
    }

    override fun inflateBinding(): ActivityDiyEditBgBinding =
        ActivityDiyEditBgBinding.inflate(layoutInflater)

    override fun initData() {
        binding.backIV.setOnClickListener(DiyLayerClickListener(this, 0))
        binding.moveUpIV.setOnClickListener(DiyLayerClickListener(this, 1))
        binding.moveDownIV.setOnClickListener(com.facebook.login.g_2(this, 17))
        binding.emojiIV.setOnClickListener(DiyBgEditClickListener(this, 0))
        binding.stickerIV.setOnClickListener(ClickHandler(this, 16))
        binding.fontIV.setOnClickListener(ClickDispatcher(this, 15))
        binding.photoIV.setOnClickListener(DiyLayerClickListener(this, 2))

        // Paired with removeAdListener in onDestroy; the reward result reaches this screen through
        // bgViewModel.storyUnlock.
        AdManager.addAdListener("story_unlock_reward", bgViewModel.adListener)
        // A completed story unlock immediately saves and navigates, then logs the unlock with the
        // story's parameters.
        bgViewModel.storyUnlock.observe(this@DiyBgEditActivity, EventObserver<Story> {
            saveWallpaper()
            logEventWithExtras(
                "story",
                "unlock",
                ViewUtils.addStoryParams(it, Bundle())
            )
        })
        bgViewModel.saveComplete.observe(this@DiyBgEditActivity, EventObserver<Unit> {
            this@DiyBgEditActivity.showToast(R.string.network_error)
        })
        supportFragmentManager.setFragmentResultListener(
            "story_unlock_key",
            this@DiyBgEditActivity,
            com.chartboost.sdk.impl.v3_2(this, 13)
        )
        binding.saveTV.setOnClickListener(DiyBgEditClickListener(this, 1))
        // Runs on every maker status change: it refreshes the move buttons and the per-layer font
        // and color marks, closes the menu when nothing is selected, and closes only the font menu
        // when the selection is not text.
        binding.makerView.statusChangedListener = statusChanged@{
            updateMoveButtons()
            val selectedLayer = binding.makerView.getSelectedLayer()
            checkSelected(selectedLayer)
            if (selectedLayer == null) {
                removeMenuFragment()
                return@statusChanged
            }
            val selection = binding.makerView.selection
            val isTextSticker = selection?.raw is TextSticker

            if (!isTextSticker) {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.menuContent)
                if (currentFragment is DiyFontFragment) {
                    removeMenuFragment()
                }
            }
        }
        // Tapping a text layer copies its text into currentText for the font menu and opens that
        // menu unless it is already showing.
        binding.makerView.onLayerClick = {
            val selection = binding.makerView.selection
            val isTextSticker = selection?.raw is TextSticker
            if (isTextSticker) {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.menuContent)
                val text = binding.makerView.getTextSelected()
                diyViewModel.currentText.value = text
                if (currentFragment !is DiyFontFragment) {
                    showMenuFragment(4)
                }
            }
        }
        // Any position event from the shared view model closes the bottom menu.
        diyViewModel.position.observe(this@DiyBgEditActivity, EventObserver<Int> {
            removeMenuFragment()
        })
        diyViewModel.textColor.observe(this@DiyBgEditActivity, DiyBgEditObserver(this, 1))
        diyViewModel.textAlpha.observe(this@DiyBgEditActivity, DispatchingObserver2(this, 10))
        diyViewModel.typeface.observe(this@DiyBgEditActivity, LiveDataObserver(this, 8))
        diyViewModel.colorBitmap.observe(this@DiyBgEditActivity, DiyBgEditObserver(this, 0))
        bgViewModel.bgBitmap.observe(this@DiyBgEditActivity, EventObserver<Bitmap> {
            binding.makerView.setBg(it)
        })
        // Single bitmaps, such as a picked photo or an unlocked sticker, are placed in the unit
        // rect with CENTER_INSIDE.
        bgViewModel.layerBitmap.observe(this@DiyBgEditActivity, EventObserver<Bitmap> {
            binding.makerView.addBitmapLayer(it, ImageView.ScaleType.CENTER_INSIDE, PhotoMakerView.unitRect)
        })
        // Restored story layers keep their saved rects and use FIT_CENTER, so each one lands where
        // it was stored.
        bgViewModel.layersData.observe(this@DiyBgEditActivity, EventObserver<List<Pair<Bitmap, RectF>>> {
            it.forEach { (key, rectF) ->
                binding.makerView.addBitmapLayer(
                    key, ImageView.ScaleType.FIT_CENTER, rectF
                )
            }
        })
        bgViewModel.layer.observe(this@DiyBgEditActivity, DispatchingObserver(this, 11))
    }

    /**
     * Types 2, 3 and 4 map to emoji, sticker and font both for the menu and for the analytics
     * "type" value; any other type logs an empty name.
     */
    fun handleElementClick(type: Int) {
        if (type == 4) {
            val text = getString(R.string.enter_text_here)
            val maker = binding.makerView
            val textSize = DisplayUtils.intDpToPx(28)
            val maxWidth = PhotoMakerView.getHalfLogoWidth(maker.resources)
            // A new text layer starts with placeholder text at 28dp, capped at half the logo width
            // and kept inside the maker's safe zone.
            val sticker = TextSticker(text, textSize, maxWidth, maker.safeZone)
            // Fitting needs real view dimensions, so an unmeasured maker keeps the sticker's
            // initial placement.
            if (maker.isLaidOut) {
                sticker.fitToBounds(maker.width, maker.height)
            }
            maker.layers.add(sticker)
            maker.selectLayer(sticker)
            maker.invalidate()
            // Adding a layer directly does not fire the listener, so it is invoked by hand to
            // update the move buttons and the selection-driven menu state.
            maker.statusChangedListener?.invoke()
            diyViewModel.currentText.value = text
        }
        // For type 4 this opens DiyFontFragment after the new text layer is already selected, so
        // the status listener above does not close it.
        showMenuFragment(type)
        val typeName = when (type) {
            2 -> "emoji"
            3 -> "sticker"
            4 -> "font"
            else -> ""
        }
        val bundle = buildAnalyticsBundle()
        bundle.putString("type", typeName)
        AnalyticsTracker.logEvent("diy_layer_edit", "elements_click", bundle)
    }

    /**
     * Reopening the kind of fragment that is already in menuContent returns early, keeping its
     * state; any other index only reveals the container.
     */
    fun showMenuFragment(tabIndex: Int) {
        binding.menuContent.show()
        val current = supportFragmentManager.findFragmentById(R.id.menuContent)
        when (tabIndex) {
            2 -> {
                if (current is EmojiPickerFragment) return
                val bundle = Bundle()
                val f = EmojiPickerFragment().apply {
                    emojiListener = this@DiyBgEditActivity
                    arguments = bundle
                }
                supportFragmentManager.beginTransaction().replace(R.id.menuContent, f, TAG).commit()
            }
            3 -> {
                if (current is DiyStickerFragment) return
                val bundle = Bundle()
                // Sticker and font fragments receive the source tag; the emoji fragment gets an
                // empty bundle.
                putSource(bundle, source)
                val f = DiyStickerFragment().apply {
                    unlockListener = this@DiyBgEditActivity
                    arguments = bundle
                }
                supportFragmentManager.beginTransaction().replace(R.id.menuContent, f, TAG).commit()
            }
            4 -> {
                if (current is DiyFontFragment) return
                val bundle = Bundle()
                putSource(bundle, source)
                val f = DiyFontFragment().apply {
                    arguments = bundle
                }
                supportFragmentManager.beginTransaction().replace(R.id.menuContent, f, TAG).commit()
            }
        }
    }

    /**
     * The container is hidden only when a fragment was present; runCatching swallows a commit
     * failure, such as one after state has been saved, and the container is still hidden.
     */
    fun removeMenuFragment() {
        supportFragmentManager.findFragmentById(R.id.menuContent)?.let { f ->
            runCatching {
                supportFragmentManager.beginTransaction().remove(f).commit()
            }
            binding.menuContent.hide()
        }
    }

    /**
     * Every event carries the source and, for story sessions, the story's parameters through
     * addStoryParams.
     */
    fun buildAnalyticsBundle(): Bundle {
        val bundle = Bundle().apply {
            putString("source", source)
        }
        val story = diyViewModel.story
        return if (story != null) ViewUtils.addStoryParams(story, bundle) else bundle
    }

    fun saveWallpaper() {
        // -1 is passed on to the preview when the intent has no diy_type.
        val diyType = intent.getIntExtra("diy_type", -1)
        loadingDialog = LoadingDialog.newInstanceWithText(getString(R.string.loading)).also {
            it.showDialogSafely(supportFragmentManager, TAG)
        }
        bgViewModel.viewModelScope.launch {
            // Rendering and file writing run on the IO dispatcher, and the loading dialog stays up
            // until they finish.
            val filePath = withContext(Dispatchers.IO) {
                SaveBitmapToFile(this@DiyBgEditActivity).run { invoke() }
            }
            loadingDialog?.let { dismissDialogSafely(it) }
            loadingDialog = null
            // A null path means no file was produced (no layers or an unset size), so the user
            // stays on the editor.
            if (filePath.isNullOrEmpty()) return@launch
            val diyWallpaper = DiyWallpaper().apply { imgUrl = filePath }
            // Story results get the path as an extra, while the preview receives source, type and
            // wallpaper through MemoryCache.
            val intent = if (source == "story") {
                Intent(this@DiyBgEditActivity, StoryResultActivity::class.java).apply {
                    putExtra("image_url", filePath)
                }
            } else {
                Intent(this@DiyBgEditActivity, DiyPreviewActivity::class.java).also {
                    MemoryCache.put("source", source)
                    MemoryCache.put("diy_type", diyType)
                    MemoryCache.put("diy_wallpaper", diyWallpaper)
                }
            }
            startActivity(intent)
            AnalyticsTracker.logEvent(
                "diy_layer_edit",
                "preview_click",
                buildAnalyticsBundle().apply {
                    // cnt records how many layers the saved image had.
                    putString("cnt", binding.makerView.layersCount.toString())
                }
            )
        }
    }

    fun updateMoveButtons() {
        binding.makerView.run {
            // indexOf gives -1 without a selection, which disables both buttons. With 4 layers,
            // index 3 cannot move up (0 until 3) but can move down, since the down range 2 until 4
            // includes it.
            binding.moveUpIV.isEnabled = layers.indexOf(selection?.raw).let { it in 0 until layers.size - 1 }
            binding.moveDownIV.isEnabled = layers.indexOf(selection?.raw).let { it in 2 until layers.size }
            // The whole move group disappears when neither direction is available.
            binding.moveGroup.isGone = !binding.moveUpIV.isEnabled && !binding.moveDownIV.isEnabled
        }
    }

    // Draws all layers and scales the result to fit the target size before writing it to a file.
    private class SaveBitmapToFile(
        private val activity: DiyBgEditActivity
    ) {
        /**
         * Returns the saved file's absolute path, or null when the target size is not positive or
         * there are no layers.
         */
        operator fun invoke(): String? {
            val maker = activity.binding.makerView
            val target = activity.targetSize
            val merged = if (target.width > 0 && target.height > 0) {
                val tw = target.width
                val th = target.height
                if (maker.layers.isEmpty()) null
                else {
                    // Layers are drawn at the maker's on-screen size first and only then resampled
                    // to the target.
                    val wSrc = maker.width
                    val hSrc = maker.height
                    val upscaled = Bitmap.createBitmap(wSrc, hSrc, Bitmap.Config.ARGB_8888).also { bmp ->
                        val tmp = Canvas(bmp)
                        maker.layers.forEach { it.draw(tmp) }
                    }
                    val mat = Matrix()
                    // Uniform fit-inside scaling: a 1000x1000 canvas into 1080x2340 gives scale
                    // min(1.08, 2.34) = 1.08, drawing 1080x1080 with a vertical offset of (2340 -
                    // 1080) / 2 = 630.
                    val scale = minOf(tw.toFloat() / upscaled.width, th.toFloat() / upscaled.height)
                    mat.postScale(scale, scale)
                    mat.postTranslate((tw - upscaled.width * scale) / 2f, (th - upscaled.height * scale) / 2f)
                    Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888).also { result ->
                        val c = Canvas(result)
                        c.drawBitmap(upscaled, mat, null)
                    }
                }
            } else null
            return merged?.let { bmp ->
                val f = AppUtils.createImageFile()
                // Written at quality 100, to a new file from createImageFile.
                MediaUtils.saveBitmap(bmp, f, 100)
                f.absolutePath
            }
        }
    }

    private class AdLayoutHider(
        private val activity: DiyBgEditActivity
    ) : () -> Unit {
        /**
         * Runs styleNativeAd on the ad container; onResume schedules this through
         * runIfNotFinishing.
         */
        override fun invoke() {
            activity.binding.adLayout.run { styleNativeAd() }
        }
    }

    private class AdRewardCallback(
        private val tracker: BaseActivity,
        private val placement: NativeAdSlot,
        private val group: ViewGroup,
        private val activity: DiyBgEditActivity,
    ) : AdEventTracker() {
        /**
         * After the placement's ad closes, the banner is shown into the container and styled,
         * unless the activity is already finishing or destroyed.
         */
        override fun onAdClosed(oid: String) {
            if (tracker.isFinishing || tracker.isDestroyed) return
            placement.show(tracker.lifecycle, group)
            activity.runIfNotFinishing(AdLayoutHider(activity))
        }
    }

    override fun onResume() {
        super.onResume()
        releaseActivities(this)
        // The same source test is repeated in onDestroy so that the listener is removed from the
        // placement it was added to.
        val placement: BaseNativeBanner =
            if (source == "story") StoryBottomNativeBanner else DiyBottomNativeBanner
        val group = binding.adLayout
        // With the remove-ads flag set, only the styling step runs and no ad is requested.
        val hider = if (AppSetupHelper.getRemoveAdsFlag()) AdLayoutHider(this)
        else {
            // The container is registered with disposables before any ad is placed in it.
            disposables.add(group)
            when {
                // A container that already holds a view is left as is, which avoids reloading on
                // every resume.
                group.childCount > 0 -> AdLayoutHider(this)
                placement.isReady() -> {
                    placement.show(lifecycle, group)
                    AdLayoutHider(this)
                }
                else -> {
                    if (adListener == null) adListener = AdRewardCallback(this, placement, group, this).also { placement.addListener(it) }
                    // If a load started, styling is deferred to AdRewardCallback.onAdClosed; if it
                    // did not start, the container is styled now.
                    val started = placement.show(this)
                    if (!started) AdLayoutHider(this) else return
                }
            }
        }
        runIfNotFinishing(hider)
    }

    override fun onDestroy() {
        AdManager.removeAdListener("story_unlock_reward", bgViewModel.adListener)
        // Only the tracker created in onResume is removed; a null adListener means none was
        // registered.
        adListener?.let { (if (source == "story") StoryBottomNativeBanner else DiyBottomNativeBanner).removeListener(it) }
        super.onDestroy()
    }

    override fun onEmojiSelected(emoji: String) {
        removeMenuFragment()
        // An empty emoji string yields null and nothing is added; the menu is closed either way.
        val bmp = EmojiToBitmap(emoji).run { invoke() } ?: return
        binding.makerView.addBitmapLayer(bmp, ImageView.ScaleType.CENTER_INSIDE, PhotoMakerView.unitRect)
        logEventWithExtras(
            "diy_bg_edit",
            "emoji_click",
            buildAnalyticsBundle()
        )
    }

    override fun onUnlockRequested(url: String) {
        removeMenuFragment()
        // The resource loads even when the URL matches no known sticker, but the analytics event
        // needs a match.
        bgViewModel.loadOnlineResource(url)
        val sticker: DiySticker = diyViewModel.findStickerByUrl(url) ?: return
        AnalyticsTracker.logEvent(
            "diy_bg_edit",
            "sticker_click",
            buildAnalyticsBundle().apply { putString("name", sticker.title) }
        )
    }

    private fun EmojiToBitmap(emoji: String): () -> Bitmap? = {
        emoji.ifEmpty { null }?.let { text ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.textSize = 128f }
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // The bitmap is sized to the glyph bounds at a 128px text size, so an emoji with empty
            // bounds would give a zero-sized bitmap.
            Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                // Drawing at minus left and minus top moves the glyph box to the origin; bounds
                // with top -100 put the baseline at y = 100.
                canvas.drawText(text, -bounds.left.toFloat(), -bounds.top.toFloat(), paint)
            }
        }
    }

    override fun onBackPressed() {
        logEventWithExtras(
            "diy_bg_edit",
            "back_click",
            buildAnalyticsBundle()
        )
        // showExitDialog only asks for confirmation when there is more than one layer; otherwise
        // onExit runs at once.
        showExitDialog(
            onExit = { super.onBackPressed() },
            onRedeem = {
                AppCoroutineScope.launch { deleteAllCropAndTempFile() }
                AnalyticsTracker.logEvent(
                    "diy_redeem_pop",
                    "ok_click",
                    buildAnalyticsBundle()
                )
                super.onBackPressed()
                true
            }
        )
    }

    private fun checkSelected(layer: Sticker?) {
        // The shared view model learns which layer the menus now edit, which may be null.
        diyViewModel.currentEditTarget = layer

        diyViewModel.fonts.value?.let { fonts ->
            val fontUsed = diyViewModel.selectedFontMap.getOrDefault(layer, DiyFont.INTERNAL)
            fonts.forEach { it.selected = (it === fontUsed) }
            // The same list is reassigned so that observers are notified of the changed flags.
            diyViewModel.mutableFonts.value = fonts
        }

        diyViewModel.colors.value?.let { colors ->
            val colorUsed = diyViewModel.selectedColorMap.getOrDefault(layer, null)
            colors.forEach { it.selected = (it === colorUsed) }
            diyViewModel.mutableColors.value = colors
        }
    }

    fun showExitDialog(
        onExit: () -> Unit,
        onRedeem: () -> Boolean
    ) {
        if (binding.makerView.layersCount > 1) GeneralDialogFragment
            .setGeneralText(getString(R.string.diy_make_edit_hint_text))
            .setNegativeText(getString(R.string.cancel))
            .setNegativeTextColor(R.color.diy_make_exit_dialog_text_color)
            .setNegativeBg(R.drawable.bg_shape_cor_17_solid_btn_second_color)
            .setNegativeClick(RedeemCancelAction(this@DiyBgEditActivity))
            .setPositiveText(getString(R.string.ok))
            .setPositiveBg(R.drawable.bg_shape_cor_17_solid_btn_first_color)
            .setPositiveTextColor(R.color.diy_make_exit_dialog_text_color)
            .setPositiveClick(onRedeem)
            .build().showDialogSafely(supportFragmentManager, "")
                .also {
                    AnalyticsTracker.logEvent(
                        "diy_redeem_pop",
                        "show",
                        buildAnalyticsBundle()
                    )
                }
        else onExit()
    }

    /**
     * Called when the text input closes; the iterator lets empty text layers be removed while
     * looping without a concurrent modification error.
     */
    override fun onDismiss() {
        val maker = binding.makerView
        val iterator = maker.layers.iterator()
        while (iterator.hasNext()) {
            val layer = iterator.next()
            if ((layer as? TextSticker)?.text?.isEmpty() == true) {
                iterator.remove()
                // A removed layer must not stay selected, or later edits would target a layer no
                // longer in the list.
                if (maker.selection?.raw === layer) maker.selection = null
                maker.invalidate()
            }
        }
    }

    override fun onInputChanged(text: String) {
        // The maker updates the displayed text, and currentText keeps the font menu in sync with
        // it.
        binding.makerView.setText(text)
        diyViewModel.currentText.value = text
    }

}
