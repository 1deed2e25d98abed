package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed3.WallpapersViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

/** Builds a feed page's view model for its page name. */
class WallpapersViewModelFactory(
    private val page: String,
    private val repository: WallpapersRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WallpapersViewModel(page, repository) as T
}
