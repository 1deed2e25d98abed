/*
 * Builds the settings screen's lists for the UI: two groups of menu rows, the about rows, and SNS
 * pages. A single coroutine launched at construction fills them in order. Each LiveData is set on
 * the main thread only after its list is ready. Menu rows and about rows are assembled on the IO
 * dispatcher, while the SNS pages come from a shared repository created on first use.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import injection.RepositoryHolder
import app.wallpaper.util.getDrawableFromResource
import app.wallpaper.util.getStringFromResource
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.my.SettingsItem
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val _items1 = MutableLiveData<List<Multiple>>()
    val items1: LiveData<List<Multiple>> get() = _items1

    private val _items2 = MutableLiveData<List<Multiple>>()
    val items2: LiveData<List<Multiple>> get() = _items2

    private val _aboutItems = MutableLiveData<List<Multiple>>()
    val aboutItems: LiveData<List<Multiple>> get() = _aboutItems

    private val _snsPages = MutableLiveData<List<SnsPage>>()
    val snsPages: LiveData<List<SnsPage>> get() = _snsPages

    init {
        viewModelScope.launch {
            // Observers receive items1 first; items2, the about rows and the pages follow in
            // sequence, so a slow repository call delays only the last list.
            _items1.value = getItems1()
            _items2.value = getItems2()
            _aboutItems.value = withContext(Dispatchers.IO) { SettingsItemsLoader(this@SettingsViewModel).load() }
            _snsPages.value = loadSnsPages()
        }
    }

    private suspend fun getItems1(): List<Multiple> = withContext(Dispatchers.IO) {
        val list = ArrayList<Multiple>(5)
        // The first argument is a numeric id (1 and 3 here, 6 in getItems2); the capacity of 5 is
        // only an initial size.
        list.add(SettingsItem(1, getDrawableFromResource(2131231315), getStringFromResource(R.string.rate_us)))
        list.add(
            SettingsItem(
                3,
                getDrawableFromResource(R.drawable.ic_icon_feedback),
                getStringFromResource(R.string.settings_feed_back)
            )
        )
        list
    }

    private suspend fun getItems2(): List<Multiple> = withContext(Dispatchers.IO) {
        val list = ArrayList<Multiple>(5)
        list.add(
            SettingsItem(
                6,
                getDrawableFromResource(R.drawable.ic_blocked),
                getStringFromResource(R.string.settings_blocked)
            )
        )
        list
    }

    private suspend fun loadSnsPages(): List<SnsPage> {
        val context = getApplication<Application>()
        // Lazily create and cache the shared repository
        var repository = RepositoryHolder.repository
        if (repository == null) {
            val applicationContext = context.applicationContext
            repository = DefaultWallpapersRepository(
                WallpapersLocalDataSource(applicationContext),
                WallpapersRemoteDataSource(applicationContext)
            )
            // Stored so later callers in the process reuse this instance instead of building
            // another.
            RepositoryHolder.repository = repository
        }
        // A null pages list becomes an empty list; an exception from getSnsPages propagates out of
        // the init coroutine.
        return repository.getSnsPages().pages ?: listOf()
    }
}
