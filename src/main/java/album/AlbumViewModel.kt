package album

import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

/** The album screen's view model that AppViewModelFactory builds; no screen reads a member of it yet. */
class AlbumViewModel(private val repository: WallpapersRepository) : ViewModel()
