/*
 * Loads one wallpaper by key for the DIY detail screen and exposes the outcome through read-only
 * LiveData fields backed by private or internal mutable ones. fetchDiyWallpaper runs on the main
 * dispatcher and asks the repository for the wallpaper sized to the screen width and the height
 * field. It converts the returned item using a cached gyroscope flag, then sets either the
 * wallpaper or the failed state. showError handles a missing item, a failed conversion and any
 * thrown error alike. updateLocalDiyState hands a key filter and PublishedMarker to
 * DiyResources.update.
 */
package app.diy3

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppSetupHelper
import app.diy.resource.DiyResources
import app.util2.DisplayUtils
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyDetailViewModel(
    application: Application,
    val wallpapersRepository: WallpapersRepository
) :
    AndroidViewModel(application) {
    var diyWallpaper: DiyWallpaper? = null
    private val mutableWallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = mutableWallpaper

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableFailed = MutableLiveData<Boolean>()
    val failed: LiveData<Boolean> = mutableFailed

    private val mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = mutableVisible

    internal val mutableSaved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> = mutableSaved

    val mutableMessage = MutableLiveData<Boolean>()

    internal val mutableStatus = MutableLiveData<Boolean>()
    val status: LiveData<Boolean> = mutableStatus

    /**
     * Read when each fetch starts, so a value assigned before fetchDiyWallpaper changes the
     * requested Size.
     */
    var height = DisplayUtils.getScreenHeight(getApplication<Application>())

    private suspend fun fetchWallpaperData(folderPath: String) {
        withContext(Dispatchers.IO) { deleteFolderJob(folderPath) }
    }

    private fun showError() {
        mutableLoading.value = false
        mutableFailed.value = true
    }

    /**
     * The LiveData value setters used below require the main thread, which the Main dispatcher
     * provides.
     */
    fun fetchDiyWallpaper(wallpaperKey: String) = viewModelScope.launch(Dispatchers.Main + LoggingExceptionHandler.instance) {
        mutableLoading.value = true
        try {
            val size = Size(DisplayUtils.screenWidth, height)
            val result = wallpapersRepository.getWallpaper(wallpaperKey, size)
            result.item?.let { wpi ->
                val context = WallpaperApplication.instance
                val appConfig = gc.SensorCache
                // Cached check whether the device has a gyroscope
                val hasGyro = appConfig.hasGyroscope ?: run {
                    val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                    sm?.getSensorList(Sensor.TYPE_ALL)?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
                }.also {
                    // Stores the answer so later fetches skip the SensorManager query; a missing
                    // SensorManager is stored as false.
                    appConfig.hasGyroscope = it
                }
                val wallpaper = wpi.toWallpaper(hasGyro)
                if (wallpaper == null) {
                    showError()
                } else {
                    mutableFailed.value = false
                    mutableLoading.value = false
                    // Skips the assignment when an equal wallpaper is already set, so observers
                    // are not notified again for the same content.
                    if (mutableWallpaper.value != wallpaper) mutableWallpaper.value = wallpaper
                }
            } ?: showError()
        } catch (e: Throwable) {
            // Any Throwable from the repository, the sensor lookup or the conversion is printed,
            // reported and shown as a failure.
            e.printStackTrace()
            AppSetupHelper.reportException(e)
            showError()
        }
    }

    suspend fun updateLocalDiyState(wallpaperKey: String) {
        DiyResources.update(WallpaperKeyFilter(wallpaperKey), PublishedMarker)
    }
}
