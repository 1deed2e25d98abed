/*
 * Holds the DIY publish screen's state as LiveData: selectable items, a loading flag and an
 * upload-success flag, each exposed through a read-only getter. Construction starts fetching the
 * category list. The static, gravity, parallax and video uploads each set the request's file and
 * then call repository.uploadDiyWallpaper, reporting exceptions and returning null.
 */
package app.diy.publish

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppSetupHelper
import app.diy.resource.DiyResources
import app.util.AppUtils
import com.tallatro.wallpaper.data.model.diy.DiyReqUpload
import com.tallatro.wallpaper.data.model.diy.DiyUploadResult
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.select.SelectItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class DiyPublishViewModel(
    wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Internal rather than private, so code in this module can post values while observers only
     * see the LiveData view.
     */
    internal val _selectItems = MutableLiveData<ArrayList<SelectItem>>()
    val selectItems: LiveData<ArrayList<SelectItem>>
        get() = _selectItems

    internal val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    internal val _uploadSuccess = MutableLiveData<Boolean>()
    val uploadSuccess: LiveData<Boolean>
        get() = _uploadSuccess

    var currentWallpaper: DiyWallpaper? = null

    val repository: WallpapersRepository = wallpapersRepository

    init {
        // The coroutine is cancelled when the view model is cleared, so the fetch may not finish.
        viewModelScope.launch { loadSelectItems(this) }
    }

    private suspend fun loadSelectItems(coroutine: CoroutineScope) {
        fetchCategoryList()
    }

    suspend fun loadResources(key: String) {
        // The returned count is not used
        DiyResources.update(MatchesWallpaperPredicate(this), MarkPublishedAction(key))
    }

    /**
     * Turns imgUrl into a local path and sets that file on the request in place; any failure,
     * including the upload's own, is reported and gives null.
     */
    suspend fun uploadStaticWallpaper(wallpaper: DiyWallpaper, item: DiyReqUpload): DiyUploadResult? {
        try {
            val filePath = AppUtils.getUrlPath(wallpaper.imgUrl)
            val file = File(filePath)
            item.file = file
            return repository.uploadDiyWallpaper(item)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
        return null
    }

    /**
     * Returns the first selected item, or null when the list is unset or nothing is selected.
     */
    fun getSelectedItem(): SelectItem? {
        _selectItems.value?.forEach { item ->
            if (item.isSelected) {
                return item
            }
        }
        return null
    }
}
