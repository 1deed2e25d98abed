/*
 * Fetches the category list from WallpapersRepository and exposes it as LiveData, along with
 * loading and empty flags, for the category screen. Loading starts as soon as the view model is
 * built, and callers can repeat it with loadCategories. Each run sets loading to true, then
 * publishes either the groups or an empty state, and then clears loading.
 */
package app.ui.category2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.DisplayUtils
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.api.req.ApiReqFeed
import com.tallatro.wallpaper.data.model.category.CategoryGroup
import com.tallatro.wallpaper.data.model.category.toCategoryGroups
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class CategoryViewModel(private val repository: WallpapersRepository) : ViewModel() {

    private val _categoryGroups = MutableLiveData<List<CategoryGroup>>()
    val categoryGroups: LiveData<List<CategoryGroup>> = _categoryGroups

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    /**
     * Read once at construction, so every request made during this view model's life sends the
     * same value.
     */
    private var countryId = DisplayUtils.getScreenHeight(WallpaperApplication.holder.context)

    init {
        loadCategories()
    }

    fun loadCategories() {
        _loading.value = true
        viewModelScope.launch {
            val response = repository.getCategoryList(
                "category",
                ApiReqFeed(
                    0,
                    30,
                    DisplayUtils.screenWidth,
                    countryId,
                ),
            )

            val sections = response.sections
            // A null sections field ends the run as empty and leaves any earlier groups in
            // categoryGroups.
            if (sections == null) {
                _loading.value = false
                _empty.value = true
                return@launch
            }

            val data = sections.toCategoryGroups()

            // An empty result also keeps the previous groups and only sets empty.
            if (data.isEmpty()) {
                _empty.value = true
            } else {
                _empty.value = false
                _categoryGroups.value = data
            }

            _loading.value = false
        }
    }
}
