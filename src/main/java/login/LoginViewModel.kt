package login

import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

/** The sign-in screen's view model: it lends the screen the repository for the profile lookup. */
class LoginViewModel(val repository: WallpapersRepository) : ViewModel()
