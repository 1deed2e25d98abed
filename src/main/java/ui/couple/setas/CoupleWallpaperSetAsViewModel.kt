/*
 * Downloads and applies a couple wallpaper's two images, home and lock, each in its own coroutine
 * on viewModelScope. Each step posts true to its progress LiveData, then on success sets its
 * applied flag, hides progress, posts its apply event and posts applyErrorState so the fragment
 * can compare both flags. Any failure reaches a shared exception handler that posts a toast event
 * and hides both spinners. The fragment must set wallpaper before the first apply call.
 */
package ui.couple.setas

import android.app.Application
import android.app.WallpaperManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.setas.download
import app.wallpaper.util.setWallpaper
import app.wallpaper.util.setWallpaperWithFlags
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import ui.me.LoginState
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CoupleWallpaperSetAsViewModel(
    private val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {
    val wallpaperSetState = MutableLiveData<Boolean>()
    val screenlockSetState = MutableLiveData<Boolean>()
    val wallpaperApplyState = MutableLiveData<SingleEvent<Unit>>()
    val screenlockApplyState = MutableLiveData<SingleEvent<Unit>>()
    val applyErrorState = MutableLiveData<SingleEvent<Unit>>()
    val toastState = MutableLiveData<SingleEvent<Unit>>()
    /**
     * Set by the fragment in onCreate; both apply calls do nothing while it is null.
     */
    var wallpaper: CoupleWallpaper? = null
    /**
     * Written only after a step fully succeeds and never reset, so a step stays applied for the
     * view model's lifetime.
     */
    var isWallpaperApplied = false
        private set
    var isScreenlockApplied = false
        private set
    /**
     * Any exception in either apply coroutine ends here: the toast event is posted, the progress
     * hidden, and neither applied flag is set.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        toastState.postValue(SingleEvent(Unit))
        wallpaperSetState.postValue(false)
        screenlockSetState.postValue(false)
    }

    /**
     * Saves first and then marks login state, so markLoggedIn runs only when the save returns
     * normally; no exception handler is attached to this launch.
     */
    fun saveToHistory(wallpaper: CoupleWallpaper) {
        viewModelScope.launch {
            wallpapersRepository.saveToCoupleWallpapersHistory(wallpaper)
            LoginState.markLoggedIn()
        }
    }

    fun setAsWallpaper(wallpaper: CoupleWallpaper?) {
        if (wallpaper == null) return
        // Posted before the launch, so the spinner shows during the download too.
        wallpaperSetState.postValue(true)
        viewModelScope.launch(exceptionHandler) {
            val file = download(wallpaper.wallContent.imageUrl, getApplication<Application>())
            // WallpaperManager's FLAG_SYSTEM and FLAG_LOCK exist only from API 24, so older
            // devices go through the helper that takes no flag.
            if (Build.VERSION.SDK_INT >= 24) {
                setWallpaperWithFlags(
                    getApplication<Application>(),
                    file,
                    WallpaperManager.FLAG_SYSTEM
                )
            } else {
                setWallpaper(getApplication<Application>(), file)
            }
            // Set before the events are posted, so the fragment's observers read the new value.
            isWallpaperApplied = true
            wallpaperSetState.postValue(false)
            wallpaperApplyState.postValue(SingleEvent(Unit))
            // Posted on success, never on failure; the fragment uses it to check whether both
            // steps are done.
            applyErrorState.postValue(SingleEvent(Unit))
        }
    }

    fun setAsScreenlock(wallpaper: CoupleWallpaper?) {
        if (wallpaper == null) return
        screenlockSetState.postValue(true)
        viewModelScope.launch(exceptionHandler) {
            // Same flow as setAsWallpaper, with the lock image, FLAG_LOCK and the lock-screen
            // state.
            val file = download(wallpaper.lockContent.imageUrl, getApplication<Application>())
            if (Build.VERSION.SDK_INT >= 24) {
                setWallpaperWithFlags(
                    getApplication<Application>(),
                    file,
                    WallpaperManager.FLAG_LOCK
                )
            } else {
                setWallpaper(getApplication<Application>(), file)
            }
            isScreenlockApplied = true
            screenlockSetState.postValue(false)
            screenlockApplyState.postValue(SingleEvent(Unit))
            applyErrorState.postValue(SingleEvent(Unit))
        }
    }
}
