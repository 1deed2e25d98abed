/*
 * Each load call runs in viewModelScope on the main thread: it sets layer to true, fetches bitmaps
 * through Glide on the IO dispatcher, posts them as SingleEvent values, and on an exception
 * reports it and sends saveComplete before setting layer back to false. On creation the saved
 * unlock set is read from the repository, and the reward ad listener adds story to that set, saves
 * it and emits storyUnlock.
 */
package app.diy.bgedit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads.RewardAdListener
import adunit.AdUnit
import app.core.AppSetupHelper
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.story.Layer
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.model.story.StoryUnlock
import com.tallatro.wallpaper.data.model.story.plus
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.viewmodel.SingleEvent

/**
 * Loads the pictures of the background edit screen (background, added pictures, a story's layers)
 * and unlocks the story being edited when its reward ad pays out.
 */
class DiyBgEditViewModel(
    val repository: WallpapersRepository,
    application: Application,
) : AndroidViewModel(application) {

    /** The story being edited, if any; the reward ad unlocks it. */
    var story: Story? = null
    /**
     * Holds StoryUnlock.EMPTY until the init read replaces it; a failed read leaves it EMPTY.
     */
    @JvmField
    var unlockedStories = StoryUnlock.EMPTY

    /**
     * Each public LiveData is a read-only cast of its mutable field, so only this class sets
     * values, and it does so from viewModelScope.
     */
    private val mutableBgBitmap = MutableLiveData<SingleEvent<Bitmap>>()
    val bgBitmap = mutableBgBitmap as LiveData<SingleEvent<Bitmap>>
    private val mutableLayerBitmap = MutableLiveData<SingleEvent<Bitmap>>()
    val layerBitmap = mutableLayerBitmap as LiveData<SingleEvent<Bitmap>>
    private val mutableLayersData = MutableLiveData<SingleEvent<List<Pair<Bitmap, RectF>>>>()
    val layersData = mutableLayersData as LiveData<SingleEvent<List<Pair<Bitmap, RectF>>>>
    /** True while a picture loads. */
    private val mutableLayer = MutableLiveData<Boolean>()
    val layer = mutableLayer as LiveData<Boolean>
    private val mutableStoryUnlock = MutableLiveData<SingleEvent<Story>>()
    val storyUnlock = mutableStoryUnlock as LiveData<SingleEvent<Story>>
    /** Sent when a picture could not be loaded. */
    private val mutableSaveComplete = MutableLiveData<SingleEvent<Unit>>()
    val saveComplete = mutableSaveComplete as LiveData<SingleEvent<Unit>>

    val adListener = object : RewardAdListener() {
        override fun onAdRewarded(oid: String, adId: AdUnit) {
            super.onAdRewarded(oid, adId)
            // The story is read when the reward arrives, so a later change to story doesn't alter
            // which one gets unlocked.
            val story = story ?: return
            // The set is saved before storyUnlock is sent, so observers hear of the unlock only
            // after setStoryUnlock has returned.
            viewModelScope.launch {
                unlockedStories = unlockedStories + story
                repository.setStoryUnlock(unlockedStories)
                mutableStoryUnlock.value = SingleEvent(story)
            }
        }
    }

    init {
        viewModelScope.launch {
            // A failure is reported and leaves unlockedStories as it was.
            runCatching { unlockedStories = repository.getStoryUnlock() }
                .onFailure { AppSetupHelper.reportException(it) }
        }
    }

    fun loadBackground(url: String) = load { mutableBgBitmap.value = SingleEvent(fetch(url)) }

    /**
     * A null uri starts no load, so the layer flag doesn't change.
     */
    fun loadBg(uri: Uri?) {
        uri ?: return
        load { mutableBgBitmap.value = SingleEvent(fetch(uri)) }
    }

    fun loadOnlineResource(url: String) = load { mutableLayerBitmap.value = SingleEvent(fetch(url)) }

    /**
     * The story's picture (its thumbnail when it has none) becomes the background; each valid layer
     * is placed in its rectangle, given as fractions of the maker.
     */
    fun loadStoryData(thumbUrl: String, layers: List<Layer>, imgUrl: String) = load {
        // An empty imgUrl falls back to thumbUrl; for example, imgUrl "" with thumbUrl "t.jpg"
        // fetches "t.jpg".
        mutableBgBitmap.value = SingleEvent(fetch(imgUrl.ifEmpty { thumbUrl }))
        // Layers are fetched one after another in order, and invalid ones are dropped. If any
        // fetch throws, the background has already been posted but layersData is not.
        val items = layers.filter { it.isValid() }.map { fetch(it.url) to RectF(it.x1, it.y1, it.x2, it.y2) }
        mutableLayersData.value = SingleEvent(items)
    }

    /**
     * submit().get() blocks until Glide finishes, so it must run here on the IO dispatcher and not
     * on the main thread.
     */
    private suspend fun fetch(model: Any): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(getApplication<Application>()).asBitmap().load(model).submit().get()
    }

    private fun load(block: suspend () -> Unit) {
        viewModelScope.launch {
            mutableLayer.value = true
            try {
                block()
            } catch (e: Exception) {
                AppSetupHelper.reportException(e)
                mutableSaveComplete.value = SingleEvent(Unit)
            }
            // Reached after both success and a caught exception, so the loading flag is cleared
            // either way.
            mutableLayer.value = false
        }
    }
}
