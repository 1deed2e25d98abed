/*
 * Applies the user's selected DIY wallpaper and reports each step to the screen through one-shot
 * LiveData events. setWallpaper sends video and gravity types to their own handlers and saves
 * parallax data to ParallaxStore. It sets any other type as a static image from a local file path,
 * and setHeightOsWallpaper does the same with a flag. selectedWallpaper must be set before either
 * call; otherwise nothing is applied and no event fires. Results arrive as SetWallpaperResult
 * events whose showToast decides whether the screen shows a message.
 */
package app.diy.apply

import android.content.Context
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import app.parallax.ParallaxStore
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import app.core.AppSetupHelper
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.diy.media.MediaUtils
import app.diy.media.getVideoRotation
import app.setas.SetWallpaperResult
import app.util.AppUtils
import app.util2.BooleanPrefProperty
import app.wallpaper.util.setWallpaperWithFlags
import java.io.File

class DiyApplyViewModel : ViewModel() {

    private val _wallpaperState = MutableLiveData<SingleEvent<Unit>>()
    val wallpaperStateLive = _wallpaperState

    private val _heightOsState = MutableLiveData<SingleEvent<Unit>>()
    val heightOsStateLive = _heightOsState

    private val _videoState = MutableLiveData<SingleEvent<Unit>>()
    val videoStateLive = _videoState

    private val _fullScreenState = MutableLiveData<SingleEvent<Unit>>()
    val fullScreenStateLive = _fullScreenState

    private val _resultState = MutableLiveData<SingleEvent<SetWallpaperResult>>()
    val resultStateLive = _resultState

    private val _feedbackState = MutableLiveData<SingleEvent<Unit>>()
    val feedbackStateLive = _feedbackState

    var selectedWallpaper: DiyWallpaper? = null

    /** An applied wallpaper asks for the rate sheet, whose low stars lead to feedback. */
    fun inputToShowFeedback() {
        _feedbackState.value = SingleEvent(Unit)
    }

    /** A failed or cancelled apply asks for the same sheet only while it was never shown. */
    fun inputToShowFeedbackOnce() {
        // Reads the rate_dialog_shown preference at each call, taking false when it was never
        // written.
        if (!BooleanPrefProperty("rate_dialog_shown", false).invoke()) inputToShowFeedback()
    }

    fun setWallpaper(context: Context): Job {
        return viewModelScope.launch {
            // A null selection ends the coroutine without any event.
            val wallpaper = selectedWallpaper ?: return@launch
            // Live types go to their wallpaper service; the dialog observes each state.
            when (wallpaper) {
                is DiyVideoWallpaper -> { setVideoWallpaper(context, wallpaper); return@launch }
                is DiyGravityWallpaper -> { setGravityWallpaper(wallpaper, this@DiyApplyViewModel); return@launch }
                is DiyParallaxWallpaper -> {
                    // The parallax data is saved first so it is stored before the full-screen
                    // event fires.
                    ParallaxStore.saver.save(context.applicationContext, wallpaper.toParallax())
                    _fullScreenState.value = SingleEvent(Unit)
                    return@launch
                }
            }
            // Fires before the path check, so the screen sees this event even when the result
            // below is a failure.
            _wallpaperState.value = SingleEvent(Unit)
            val path = AppUtils.getUrlPath(wallpaper.imgUrl)
            if (path.isEmpty()) {
                _resultState.value =
                    SingleEvent(SetWallpaperResult(success = false, showToast = true))
                return@launch
            }
            val file = File(path)
            // Qualified by package because this class has its own setWallpaper method.
            val setSuccess = app.wallpaper.util.setWallpaper(context, file)
            // showToast follows success, so a failed set is reported without a toast, unlike the
            // empty-path case.
            _resultState.value = SingleEvent(
                SetWallpaperResult(
                    success = setSuccess,
                    showToast = setSuccess
                )
            )
        }
    }



    fun setHeightOsWallpaper(context: Context, flag: Int) {
        // Only the flag values 1, 2 and 3 are handled
        if (flag != 1
            && flag != 2
            && flag != 3
        ) return
        // Unlike in setWallpaper, a flag outside 1 to 3 or a null selection returns before any
        // coroutine starts, so no result event fires.
        val wallpaper = selectedWallpaper ?: return
        viewModelScope.launch {
            val path = AppUtils.getUrlPath(wallpaper.imgUrl)
            if (path.isEmpty()) {
                _resultState.value =
                    SingleEvent(SetWallpaperResult(success = false, showToast = true))
                return@launch
            }
            val file = File(path)
            val setSuccess = setWallpaperWithFlags(context, file, flag)
            _resultState.value = SingleEvent(
                SetWallpaperResult(
                    success = setSuccess,
                    showToast = setSuccess
                )
            )
        }
    }


    fun setVideoWallpaper(context: Context, wallpaper: DiyVideoWallpaper) = viewModelScope.launch {
        try {
            val app =context.applicationContext
            // A null videoUrl yields a null uri and a failure with a toast.
            val uri = wallpaper.videoUrl?.toUri()
            if (uri == null) {
                _resultState.value =
                    SingleEvent(SetWallpaperResult(success = false, showToast = true))
                return@launch
            }
            val mimeType = MediaUtils.VIDEO_EXTENSIONS
            // The rotation lookup runs on the IO dispatcher; the code after it resumes in
            // viewModelScope, where the LiveData value is set.
            val rotation = withContext(Dispatchers.IO) {
                getVideoRotation(context.applicationContext, uri)
            }
            AppUtils.applyVideoWallpaper(app, 2, uri, rotation)
            // Success signals heightOsState rather than a result event.
            _heightOsState.value = SingleEvent(Unit)
        } catch (e: Exception) {
            // Any exception from the lookup or the apply ends as a failure without a toast and is
            // reported.
            _resultState.value = SingleEvent(SetWallpaperResult(success = false, showToast = false))
            AppSetupHelper.reportException(e)
        }
    }


}
