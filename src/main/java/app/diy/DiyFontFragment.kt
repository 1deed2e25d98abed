/*
 * Drives the text-styling panel of a DIY background editor, with a font tab, a color tab and a
 * customize tab holding color and alpha sliders. Font and color picks go into a view model shared
 * with the activity. Picking a locked item posts an event that opens an unlock dialog. The
 * dialog's result and ad callbacks reach a fragment-scoped view model, whose events mark the item
 * unlocked, republish the list, persist the unlock in a coroutine and report it. On resume, if the
 * remove-ads flag is set, both lists are resynced and any pending unlock is reported as "vip".
 */
package app.diy

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.AdManager
import app.telemetry.AnalyticsTracker
import app.click.BindingFragment
import app.listener.PageListener
import app.listener.ProgressListener
import com.facebook.appevents.o_2
import com.tallatro.view.colorpicker.AlphaSlideView
import com.tallatro.view.colorpicker.ColorSlideView
import com.tallatro.wallpaper.data.model.diy.DiyColor
import com.tallatro.wallpaper.data.model.diy.DiyFont
import com.tallatro.wallpaper.data.model.diy.plus
import com.tallatro.wallpaper.data.model.diy.sync
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.wallpaper.util.LoggingExceptionHandler
import app.binding.ColorPickerBinding as FragmentDiyFontBinding
import app.diy.bgedit.DiyEditSharedViewModel
import app.diy.bgedit.SelectDiyFontCoroutine
import app.diy.bgedit.SetDiyColorUnlockedCoroutine
import app.diy.bgedit.SetDiyFontUnlockedCoroutine
import app.analytics.ActivityScopeUtils
import app.core.AppSetupHelper
import ui.viewmodel.EventObserver
import ui.viewmodel.SingleEvent
import extensions.reportColorUnlocked
import extensions.reportFontUnlocked
import app.analytics.AnalyticsEvents.showDialogSafely as showDialog
import app.util.showToast
import kotlinx.coroutines.launch
import app.dispatch.ViewUtils.addStoryParams
import unlock.dialog.ui.DiyUnlockDialogFragment

class DiyFontFragment : BindingFragment<FragmentDiyFontBinding>() {

    /**
     * Scoped to this fragment; holds the pending thumb or color url for the open unlock dialog and
     * emits events once an unlock succeeds.
     */
    private val unlockViewModel: DiyInputViewModel by viewModels()

    /**
     * Shared with the hosting activity, so font, color and text state set here is the same
     * instance other screens of that activity read.
     */
    val diyViewModel: DiyEditSharedViewModel by activityViewModels { o_2.viewModelFactory(this) }

    @JvmField
    val fontAdapter = FontAdapter()

    val colorAdapter = ColorAdapter()

    /**
     * Filled from the arguments in initData; until then it stays empty, and it is sent with every
     * analytics event and unlock dialog.
     */
    private var source = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDiyFontBinding {
        // Looks up each required child in a fixed order, storing its id in missingId before each
        // lookup, so the first null breaks out and the exception names that id. The two label
        // images are only checked for presence and are not passed into the binding.
        val view = inflater.inflate(R.layout.fragment_diy_font, container, false)
        // Tracks the id that is checked, so a missing view can be reported by name
        var missingId = R.id.alphaLabelIV
        // A do-while(false) gives a labelled block that any failed lookup can leave with
        // break@bind, skipping the return.
        bind@ do {
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.alphaLabelIV) == null) break@bind
            missingId = R.id.alphaSlideView
            val alphaSlideView = ViewBindings.findChildViewById<AlphaSlideView>(view, R.id.alphaSlideView)
                ?: break@bind
            missingId = R.id.colorGroup
            val colorGroup = ViewBindings.findChildViewById<Group>(view, R.id.colorGroup) ?: break@bind
            missingId = R.id.colorLabelIV
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.colorLabelIV) == null) break@bind
            missingId = R.id.colorSlideView
            val colorSlideView = ViewBindings.findChildViewById<ColorSlideView>(view, R.id.colorSlideView)
                ?: break@bind
            missingId = R.id.colorsRV
            val colorsRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.colorsRV) ?: break@bind
            missingId = R.id.doneIV
            val doneIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.doneIV) ?: break@bind
            missingId = R.id.fontsRV
            val fontsRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.fontsRV) ?: break@bind
            missingId = R.id.inputTextTV
            val inputTextTV = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.inputTextTV)
                ?: break@bind
            missingId = R.id.textColorIV
            val textColorIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.textColorIV)
                ?: break@bind
            missingId = R.id.textCustomizeIV
            val textCustomizeIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.textCustomizeIV)
                ?: break@bind
            missingId = R.id.textFontIV
            val textFontIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.textFontIV)
                ?: break@bind
            // The cast assumes the inflated layout's root is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return FragmentDiyFontBinding(
                view as ConstraintLayout,
                alphaSlideView,
                colorGroup,
                colorSlideView,
                colorsRV,
                doneIV,
                fontsRV,
                inputTextTV,
                textColorIV,
                textCustomizeIV,
                textFontIV,
            )
        } while (false)
        // Only reached after a break; turns the last recorded id into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // An empty listener makes the root clickable, so taps on blank parts of the panel are
        // consumed here and not passed to views behind it.
        binding.root.setOnClickListener { }

        binding.textFontIV.setOnClickListener { updateTabSelection(it) }
        binding.textColorIV.setOnClickListener { updateTabSelection(it) }
        binding.textCustomizeIV.setOnClickListener { updateTabSelection(it) }

        // A click changes selection only when there is an edit target and a font list, no font is
        // loading and the clicked font is not already selected. A locked font posts an event that
        // opens the unlock dialog; an unlocked one becomes the only selected item, compared by
        // identity, and is stored in selectedFontMap under the current edit target.
        fontAdapter.onItemClick = { diyFont ->
            val fontEvent = diyViewModel.currentEditTarget
            if (fontEvent != null) {
                val fonts = diyViewModel.mutableFonts.value
                if (fonts != null) {
                    // Clicks are ignored while any font is still loading
                    if (!fonts.any { it.loading } && !diyFont.selected) {
                        if (!diyFont.unlocked) {
                            diyViewModel.mutableFontEvent.value = SingleEvent(diyFont)
                        } else {
                            fonts.forEach { it.selected = it === diyFont }
                            diyViewModel.selectedFontMap[fontEvent] = diyFont
                            if (diyFont === DiyFont.INTERNAL) {
                                // The built-in font needs no loading, so the custom typeface is
                                // cleared and the list republished at once.
                                diyViewModel.mutableTypeface.value = null
                                diyViewModel.mutableFonts.value = fonts
                            } else {
                                // Other fonts are flagged as loading and the same list is
                                // republished, which blocks further clicks until
                                // SelectDiyFontCoroutine finishes.
                                diyFont.loading = true
                                diyViewModel.mutableFonts.value = fonts

                                diyViewModel.viewModelScope.launch(LoggingExceptionHandler.instance) {
                                    SelectDiyFontCoroutine(diyViewModel, diyFont, fonts).select()
                                }
                            }
                        }
                    }
                }
            }
            if (diyFont.unlocked) {
                // Logged for every click on an unlocked font, including clicks skipped above
                // because the font was already selected or another was loading.
                val story = diyViewModel.story

                val param = bundleOf(
                    "source" to source,
                    "name" to diyFont.title,
                    "type" to "font")

                AnalyticsTracker.logEvent("diy_bg_edit", "font_click",
                    if (story != null) addStoryParams(story, param) else param)
            }
        }
        // Selection, locked handling included, is left to selectDiyColor; only unlocked colors are
        // logged, with type "color".
        colorAdapter.onItemClick = { diyColor ->
            diyViewModel.selectDiyColor(diyColor)
            if(diyColor.unlocked){
                val story = diyViewModel.story

                val param = bundleOf(
                    "source" to source,
                    "name" to diyColor.title,
                    "type" to "color")

                AnalyticsTracker.logEvent("diy_bg_edit", "font_click",
                    if(story != null) addStoryParams(story, param) else param)
            }
        }

        // Keeps the alpha from the alpha slider and takes RGB from the picked color: red
        // 0xFFFF0000 with alpha 128 gives 0x80FF0000. Any preset color choice is then cleared,
        // since the color is now custom.
        binding.colorSlider.setOnColorChangedListener(object : ProgressListener {
            override fun onProgress(color: Int) {
                val finalAlphaColor =
                    Color.argb(binding.alphaSlider.currentAlpha, Color.red(color), Color.green(color), Color.blue(color))
                // Tints the alpha slider with the opaque hue so its gradient matches the new
                // color.
                binding.alphaSlider.setMaskColor(color)
                diyViewModel.mutableTextColor.value = finalAlphaColor
                diyViewModel.selectDiyColor(null)
            }

            override fun onCancel() {
            }
        })

        binding.alphaSlider.setOnAlphaChangedListener(object : PageListener {
            override fun onPageSelected(alpha: Int) {
                // Alpha is published on its own; the combined color above is only rebuilt on the
                // next color change.
                diyViewModel.mutableTextAlpha.value = alpha
            }

            override fun onDismiss() {
            }
        })

        diyViewModel.fonts.observe(viewLifecycleOwner, LiveDataObserver(this, 0))

        diyViewModel.colors.observe(viewLifecycleOwner, app.clicklisteners.LiveDataObserver(this, 9))

        diyViewModel.fontEvent.observe(viewLifecycleOwner, EventObserver<DiyFont> {
            // The url is kept before the dialog opens so the reward event or onResume can find
            // which font was being unlocked.
            unlockViewModel.pendingFirstText = it.thumbUrl
            val dialog = DiyUnlockDialogFragment.newInstance(
                source = source,
                unlockType = 2,
                unLockUrl = it.thumbUrl,
                name = it.title,
                tint = Color.BLACK,
                circle = false,
                story = diyViewModel.story
            )
            showDialog(dialog, childFragmentManager, "unlock_diy_font")
        })

        diyViewModel.colorEvent.observe(viewLifecycleOwner, EventObserver<DiyColor> {
            // Same pattern as fonts, but the color's url is the pending key and the dialog uses a
            // circular preview.
            unlockViewModel.pendingSecondText = it.url
            val dialog = DiyUnlockDialogFragment.newInstance(
                source = source,
                unlockType = 3,
                unLockUrl = it.url,
                name = it.title,
                circle = true,
                story = diyViewModel.story
            )
            showDialog(dialog, childFragmentManager, "unlock_diy_color")
        })

        // The unlock dialog reports back through the child fragment manager; the result is handed
        // whole to the fragment-scoped view model.
        childFragmentManager.setFragmentResultListener("diy_unlock_request_code", viewLifecycleOwner) { _, result ->
            unlockViewModel.handleUnlockResult(this, result)
        }

        // Registered for this view's lifetime and removed in onDestroyView, so ad callbacks do not
        // reach a destroyed view.
        AdManager.addAdListener("diy_unlock", unlockViewModel.adListener)

        // The event text is the unlocked font's thumb url, matched here by equality. The font is
        // flagged unlocked, added to fontUnlock, persisted by a coroutine in the shared view
        // model's scope and reported as a "reward" unlock.
        unlockViewModel.firstTextEvents.observe(viewLifecycleOwner, EventObserver<String> { text ->
            diyViewModel.mutableFonts.value?.let { fonts ->
                fonts.firstOrNull { it.thumbUrl == text }?.let {
                    it.unlocked = true
                    diyViewModel.mutableFonts.value = fonts
                    diyViewModel.fontUnlock = diyViewModel.fontUnlock.plus(it)
                    diyViewModel.viewModelScope.launch(LoggingExceptionHandler.instance) { SetDiyFontUnlockedCoroutine(diyViewModel).update() }
                    reportFontUnlocked(source, "reward", it, diyViewModel.story)
                }
            }
        })

        // Mirrors the font path for colors, keyed by the color url and added to colorUnlock.
        unlockViewModel.secondTextEvents.observe(viewLifecycleOwner, EventObserver<String> { text ->
            diyViewModel.mutableColors.value?.let { colors ->
                colors.firstOrNull { it.url == text }?.let {
                    it.unlocked = true
                    diyViewModel.mutableColors.value = colors
                    diyViewModel.colorUnlock = diyViewModel.colorUnlock.plus(it)
                    diyViewModel.viewModelScope.launch(LoggingExceptionHandler.instance) { SetDiyColorUnlockedCoroutine(diyViewModel).update() }
                    reportColorUnlocked(source, "reward", it, diyViewModel.story)
                }
            }
        })

        // Fired when an unlock fails on the network side; the only reaction is a toast.
        unlockViewModel.dialog.observe(viewLifecycleOwner, EventObserver<Unit> {
            showToast(this@DiyFontFragment, R.string.network_error)
        })

        binding.hexText.setOnClickListener(InputClickListener(this, 1))
        binding.icon.setOnClickListener(ClickListener(this, 1))
        diyViewModel.currentText.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Read before the lists are wired, so later analytics carry the caller's source tag.
        source = ActivityScopeUtils.getSourceTag(arguments)

        binding.paletteList.setHasFixedSize(true)

        binding.paletteList.adapter = fontAdapter

        binding.colorList.setHasFixedSize(true)

        binding.colorList.adapter = colorAdapter

        // The font tab is the default each time the view is set up.
        updateTabSelection(binding.textFontIV)
    }

    /**
     * Sets the selected state and visibility of the three tabs and their panels from one view. A
     * tab view leaves just its own tab selected and panel shown; any other view deselects all
     * three and hides every panel.
     */
    fun updateTabSelection(selectedId: View) {
        binding.textFontIV.isSelected = selectedId == binding.textFontIV
        binding.textColorIV.isSelected = selectedId == binding.textColorIV
        binding.textCustomizeIV.isSelected = selectedId == binding.textCustomizeIV
        binding.paletteList.isVisible = selectedId == binding.textFontIV
        binding.colorList.isVisible = selectedId == binding.textColorIV
        binding.group.isVisible = selectedId == binding.textCustomizeIV
    }

    override fun onDestroyView() {
        // Removed before super so the listener goes away while the view model is still reachable.
        AdManager.removeAdListener("diy_unlock", unlockViewModel.adListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resyncs only once app setup has finished and the remove-ads flag is on, as with that
        // flag locked items count as unlocked.
        if (!AppSetupHelper.initialized || !AppSetupHelper.getRemoveAdsFlag()) return
        // sync rebuilds each list against the stored unlock set, and republishing refreshes both
        // adapters.
        diyViewModel.mutableFonts.value?.let { diyViewModel.mutableFonts.value = it.sync(diyViewModel.fontUnlock) }
        diyViewModel.mutableColors.value?.let { diyViewModel.mutableColors.value = it.sync(diyViewModel.colorUnlock) }
        // The pending urls are the very instances taken from the items, so they are matched by identity
        unlockViewModel.pendingFirstText?.let {
            // Cleared first so a pending unlock is reported once, even if the item is not found.
            unlockViewModel.pendingFirstText = null
            val diyFont = diyViewModel.mutableFonts.value?.find { d -> d.thumbUrl === it } ?: return@let
            reportFontUnlocked(source, "vip", diyFont, diyViewModel.story)
        }
        unlockViewModel.pendingSecondText?.let {
            unlockViewModel.pendingSecondText = null
            val diyColor = diyViewModel.mutableColors.value?.find { d -> d.url === it } ?: return@let
            reportColorUnlocked(source, "vip", diyColor, diyViewModel.story)
        }
    }

    companion object
}
