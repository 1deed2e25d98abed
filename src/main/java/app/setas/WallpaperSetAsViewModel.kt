/*
 * Holds the state of a wallpaper set-as sheet and runs its work in viewModelScope. A caller first
 * assigns wallpaper and the source fields. Each set method then downloads the image on the IO
 * dispatcher, applies it, deletes the temporary file, posts a SetWallpaperResult through
 * setAsResults and logs the outcome with those fields. Live wallpapers go to per-type helpers,
 * which report back through the event LiveData. Futures still pending are cancelled when the view
 * model is cleared.
 */
package app.setas

import android.app.WallpaperManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.unlock.UnlockSync
import app.wallpaper.util.setWallpaper
import app.wallpaper.util.setWallpaperWithFlags
import com.tallatro.wallpaper.data.model.AnimWallpaper
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.source.WallpapersRepository
import java.io.File
import java.util.concurrent.Future
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.viewmodel.SingleEvent

class WallpaperSetAsViewModel constructor(
    val repository: WallpapersRepository
) : ViewModel() {

    /**
     * Must be set before any set method is called, because each of them returns without doing
     * anything while it is null.
     */
    var wallpaper: Wallpaper? = null
    /**
     * pageName, source, sourceId and sourceExtra are passed as they stand to logWallpaperSetAs for
     * every static set.
     */
    var pageName: String = "w_detail"
    var source: String = ""
    var sourceId: String = ""
    var sourceExtra: String = "none"

    /** The ad element name the set-as sheet was opened from, sent with the set-as event. */
    var oid: String = ""

    val resultEvents = MutableLiveData<SingleEvent<Unit>>()
    val resultEventsView: LiveData<SingleEvent<Unit>> = resultEvents

    val errorEvents = MutableLiveData<SingleEvent<Unit>>()
    val errorEventsView: LiveData<SingleEvent<Unit>> = errorEvents

    val loadingEvents = MutableLiveData<SingleEvent<Unit>>()
    val loadingEventsView: LiveData<SingleEvent<Unit>> = loadingEvents

    val successEvents = MutableLiveData<SingleEvent<Unit>>()
    val successEventsView: LiveData<SingleEvent<Unit>> = successEvents

    val cancelEvents = MutableLiveData<SingleEvent<Unit>>()
    val cancelEventsView: LiveData<SingleEvent<Unit>> = cancelEvents

    val setAsResults = MutableLiveData<SingleEvent<SetWallpaperResult>>()
    val setAsResultsView: LiveData<SingleEvent<SetWallpaperResult>> = setAsResults

    // Each live type's files are ready: the screen then opens the system picker for its service.
    val videoCallback: LiveData<SingleEvent<Unit>> get() = resultEvents
    /**
     * These getters are aliases, not separate streams. videoCallback is resultEvents,
     * parallaxCallback is errorEvents, gravityCallback is loadingEvents and animCallback is
     * successEvents. A post under either name reaches the observers of both.
     */
    val parallaxCallback: LiveData<SingleEvent<Unit>> get() = errorEvents
    val gravityCallback: LiveData<SingleEvent<Unit>> get() = loadingEvents
    val animCallback: LiveData<SingleEvent<Unit>> get() = successEvents

    /**
     * Entries may be null. onCleared skips the nulls, cancels the rest with interruption and then
     * empties the list.
     */
    val futures = mutableListOf<Future<*>?>()

    /**
     * Only the coroutine launched by setLiveWallpaper has this handler. Any uncaught exception
     * there posts SetWallpaperResult(false, true) and does not crash the app.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            setAsResults.value = SingleEvent(SetWallpaperResult(false, true))
        }
    }

    override fun onCleared() {
        futures.forEach { it?.cancel(true) }
        futures.clear()
    }

    suspend fun downloadWallpaperFile(url: String, context: Context, file: File) {
        // Suspends until downloadWallpaperCoroutine finishes on the IO dispatcher, and passes this
        // view model to it.
        withContext(Dispatchers.IO) { downloadWallpaperCoroutine(context, url, this@WallpaperSetAsViewModel, file) }
    }

    suspend fun fetchUnlockedWallpaper(wallpaper: Wallpaper): ApiResponse<Unit> {
        // The repository is asked only when unlock sync is enabled and the lock type is 0. Every
        // other case returns ApiResponse.EMPTY without calling the repository.
        if (UnlockSync.isEnabled() && wallpaper.lock.type == 0) {
            return repository.unlockedWallpaper(wallpaper.key)
        }
        return ApiResponse.EMPTY
    }

    fun setHeightOsWallpaper(context: Context, target: Int) {
        // Accepts only FLAG_SYSTEM (1), FLAG_LOCK (2) or both together (3). Any other target, such
        // as 0, returns before anything is launched.
        if (target != WallpaperManager.FLAG_SYSTEM
            && target != WallpaperManager.FLAG_LOCK
            && target != (WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)) {
            return
        }
        val wallpaper = wallpaper ?: return
        viewModelScope.launch {
                // A null file means the download produced nothing. In that case succ stays false,
                // nothing is deleted, and a failed result is still posted and logged.
                val file = withContext(Dispatchers.IO) { downloadFile(context, wallpaper.imageUrl) }
                var succ = false
                if (file != null) {
                    succ = setWallpaperWithFlags(context, file, target)
                }
                // The downloaded copy is deleted on IO after the attempt, whether or not setting
                // it succeeded.
                file?.let {
                    withContext(Dispatchers.IO) {
                        it.delete()
                    }
                }
                setAsResults.value = SingleEvent(SetWallpaperResult(succ, succ))
                // For setBoth, target is 1 or 2 = 3, which falls through to else and is logged as
                // "both".
                val setType = when (target) {
                    WallpaperManager.FLAG_SYSTEM -> "wallpaper"
                    WallpaperManager.FLAG_LOCK -> "lockscreen"
                    else -> "both"
                }
                val result = if (succ) "ok" else "fail"
                AnalyticsEvents.logWallpaperSetAs(wallpaper, pageName, setType, result, source, sourceId, sourceExtra)
            }
    }

    fun setWallpaper(
        context: Context
    ) {
        val wallpaper = this.wallpaper ?: return
        viewModelScope
            .launch {
                val file = withContext(Dispatchers.IO) {
                    downloadFile(context, wallpaper.imageUrl) }
                var succ = false
                if (file != null) {
                    succ = setWallpaper(context, file)
                }
                file?.let {
                    withContext(Dispatchers.IO) {
                        it.delete()
                    }
                }
                setAsResults.value = SingleEvent(SetWallpaperResult(succ, succ))
                val result = if (succ) "ok" else "fail"
                // Unlike setHeightOsWallpaper, this path always logs the set type as "both".
                AnalyticsEvents.logWallpaperSetAs(wallpaper, pageName, "both", result, source, sourceId, sourceExtra)
            }
    }

    fun setLockScreen(context: Context) = setHeightOsWallpaper(context, WallpaperManager.FLAG_LOCK)

    fun setBoth(context: Context) =
        setHeightOsWallpaper(context, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)

    /** Prepares the live wallpaper's files for its type; its callback then fires (a failure reports a result). */
    fun setLiveWallpaper(context: Context) {
        val wallpaper = wallpaper ?: return
        viewModelScope.launch(exceptionHandler) {
            // The else branch calls setWallpaper, which launches its own coroutine without
            // exceptionHandler. Failures there are therefore not turned into a result by this
            // handler.
            when (wallpaper) {
                is VideoWallpaper -> setVideoWallpaper(context, wallpaper, this@WallpaperSetAsViewModel)
                is ParallaxWallpaper -> setParallaxWallpaper(context, wallpaper, this@WallpaperSetAsViewModel)
                is GravityWallpaper -> setGravityWallpaper(context, wallpaper)
                is AnimWallpaper -> SetAnimWallpaperJob(wallpaper, this@WallpaperSetAsViewModel, context).run()
                else -> setWallpaper(context)
            }
        }
    }

    /**
     * coroutineScope returns only after every coroutine that wallpaperSetSuccessCoroutine starts
     * inside it has finished, and it rethrows their failures to the caller.
     */
    suspend fun onWallpaperSet(wallpaper: Wallpaper?) = coroutineScope {
        wallpaperSetSuccessCoroutine(this, wallpaper, this@WallpaperSetAsViewModel)
    }

    /** Keeps the wallpaper's set state (and time) in the history. */
    suspend fun saveWallpaperState(wallpaper: Wallpaper) {
        repository.saveWallpaperHistory(wallpaper.toItemWallpaper())
    }
}
