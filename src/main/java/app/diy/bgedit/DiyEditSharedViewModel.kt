/*
 * Holds state shared by the DIY editor's screens. Emoji groups, sticker packs, fonts and colors
 * are loaded once in init, in that order, and exposed as LiveData, while per-sticker choices are
 * kept in maps keyed by the Sticker being edited. Color selection is gated on unlock and loading
 * flags, then fetches the color's image off the main thread and publishes it as a bitmap.
 * SingleEvent LiveData carry one-shot positions, locked-color taps and font events to observers.
 * Sticker lock states come from a separate unlock list unless the remove-ads flag is set, in which
 * case each item gets an empty state.
 */
package app.diy.bgedit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.collection.ArrayMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppSetupHelper
import ui.viewmodel.SingleEvent
import app.wallpaper.util.LoggingExceptionHandler
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.tallatro.wallpaper.data.model.diy.DiyColor
import com.tallatro.wallpaper.data.model.diy.DiyColorUnlock
import com.tallatro.wallpaper.data.model.diy.DiyEmojiGroup
import com.tallatro.wallpaper.data.model.diy.DiyFont
import com.tallatro.wallpaper.data.model.diy.DiyFontUnlock
import com.tallatro.wallpaper.data.model.diy.DiySticker
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem
import com.tallatro.wallpaper.data.model.diy.DiyTabMenuColor
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState
import com.tallatro.wallpaper.data.model.diy.sync
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.Sticker

class DiyEditSharedViewModel(
    val repository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var tabMenuColor: DiyTabMenuColor
    @JvmField
    var story: Story? = null
    var currentEditTarget: Sticker? = null
    private val positionEvent = MutableLiveData<SingleEvent<Int>>()
    val position = positionEvent as LiveData<SingleEvent<Int>>
    private val mutableEmojiGroups = MutableLiveData<List<DiyEmojiGroup>>()
    val emojiGroups = mutableEmojiGroups as LiveData<List<DiyEmojiGroup>>
    val mutableStickers = MutableLiveData<List<DiySticker>>()
    val stickers = mutableStickers as LiveData<List<DiySticker>>
    val mutableFonts = MutableLiveData<List<DiyFont>>()
    val fonts = mutableFonts as LiveData<List<DiyFont>>
    var fontUnlock = DiyFontUnlock.EMPTY
    val mutableColors = MutableLiveData<List<DiyColor>>()
    val colors = mutableColors as LiveData<List<DiyColor>>
    var colorUnlock = DiyColorUnlock.EMPTY
    val mutableTextColor = MutableLiveData<Int>()
    val textColor = mutableTextColor as LiveData<Int>
    val mutableTextAlpha = MutableLiveData<Int>()
    val textAlpha = mutableTextAlpha as LiveData<Int>
    // The text of the selected text sticker, shown in the font menu.
    val currentText = MutableLiveData<String?>()
    private val mutableColorBitmap = MutableLiveData<Bitmap>()
    val colorBitmap = mutableColorBitmap as LiveData<Bitmap>
    /**
     * Entries are added by selectDiyColor; nothing in this class removes them, so they live as
     * long as the view model.
     */
    val selectedColorMap = ArrayMap<Sticker, DiyColor>()
    val mutableTypeface = MutableLiveData<Typeface>()
    val typeface = mutableTypeface as LiveData<Typeface>
    val selectedFontMap = ArrayMap<Sticker, DiyFont>()
    val mutableFontEvent = MutableLiveData<SingleEvent<DiyFont>>()
    val fontEvent = mutableFontEvent as LiveData<SingleEvent<DiyFont>>
    private val mutableColorEvent = MutableLiveData<SingleEvent<DiyColor>>()
    val colorEvent = mutableColorEvent as LiveData<SingleEvent<DiyColor>>
    /**
     * Built on first access to value and then reused, including by saveUnLockItemToCache.
     */
    val jsonMapper = lazy { GsonBuilder().create() }

    val searchText = MutableLiveData("")

    /**
     * All loads run one after another in a single coroutine; if a step throws, the handler
     * receives it and the LiveData set by later steps stay empty.
     */
    init {
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            // Emoji groups are built on Dispatchers.Default, and stickers only start loading after
            // this finishes.
            mutableEmojiGroups.value = withContext(Dispatchers.Default, EmojiListTask(this@DiyEditSharedViewModel))
            mutableStickers.value = loadStickers(this)
            fontUnlock = repository.getDiyFontUnlock()
            val fonts = repository.getDiyFonts().sync(fontUnlock)
            // The first font starts selected; an empty list leaves nothing selected.
            fonts.firstOrNull()?.selected = true
            mutableFonts.value = fonts
            colorUnlock = repository.getDiyColorUnlock()
            val colors = repository.getDiyColors().sync(colorUnlock)
            mutableColors.value = colors
        }
    }

    /**
     * Returns the pack that holds an item with this url, or null if stickers are not loaded yet or
     * nothing matches.
     */
    fun findStickerByUrl(url: String) = mutableStickers.value?.firstOrNull { it.stickers.any { sticker -> sticker.url == url } }

    fun selectDiyColor(color: DiyColor?) {
        // Without a sticker being edited, the call does nothing.
        val currentEditTarget = currentEditTarget ?: return
        val colors = mutableColors.value ?: return
        // Null clears every selection but leaves selectedColorMap as it is.
        if (color == null) {
            colors.forEach { it.selected = false }
            mutableColors.value = colors
            return
        }
        // Taps are ignored while any color is loading, so only one fetch runs at a time.
        if (colors.any { it.loading }) return
        if (color.selected) return
        // A locked color leaves the selection unchanged and is sent as a one-shot event instead.
        if (!color.unlocked) {
            mutableColorEvent.value = SingleEvent(color)
            return
        }
        colors.forEach { it.selected = it === color }
        selectedColorMap.put(currentEditTarget, color)
        color.loading = true
        // Setting the same list instance again makes observers redraw the selected and loading
        // flags.
        mutableColors.value = colors
        viewModelScope.launch(LoggingExceptionHandler.instance) {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    // submit().get() blocks until the bitmap is ready, which is why this runs on
                    // Dispatchers.IO; skipMemoryCache forces a fresh load each time.
                    Glide.with(getApplication<Application>()).asBitmap()
                        .skipMemoryCache(true).load(color.url)
                        .submit().get()
                }
                mutableColorBitmap.value = bitmap
            } finally {
                color.loading = false
                mutableColors.value = colors
            }
        }
    }

    fun postPosition(pos: Int) {
        positionEvent.value = SingleEvent(pos)
    }

    private suspend fun loadStickers(scope: CoroutineScope): List<DiySticker> {
        val stickersDeferred = scope.async(block = DiyStickerTask(this@DiyEditSharedViewModel))
        // Without the remove-ads flag, stickers and the unlock list load at the same time, and
        // each item takes the saved state whose url matches, or an empty state.
        return if (!AppSetupHelper.getRemoveAdsFlag()) {
            val unlockDeferred = scope.async(block = UnlockStickerTask(this@DiyEditSharedViewModel))
            val stickers = stickersDeferred.await() as List<DiySticker>
            val unlock = unlockDeferred.await()
            stickers.forEach { sticker ->
                sticker.stickers = sticker.stickers.map { info ->
                    val state = if (!unlock.isEmpty) {
                        unlock.list.firstOrNull { it.url == info.url }?.state ?: emptyDiyLockState()
                    } else emptyDiyLockState()
                    DiyStickerItem(info.url, info.lock, state)
                }
            }
            stickers
        } else {
            // With the remove-ads flag set, the unlock list is never loaded.
            val stickers = stickersDeferred.await() as List<DiySticker>
            stickers.forEach { sticker ->
                sticker.stickers = sticker.stickers.map { info ->
                    // Only the first lock field is reset to 0, the rest is kept
                    DiyStickerItem(info.url, info.lock.copy(0), emptyDiyLockState())
                }
            }
            stickers
        }
    }
}
