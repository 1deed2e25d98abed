/*
 * Factory with two modes chosen by constructor. With a String, it builds only WallpapersViewModel
 * from that string and the repository. With an Application, it reflectively calls the requested
 * class's (WallpapersRepository, Application) constructor. The single initArg field holds either
 * value, and mode records which one so that create can cast it back.
 */
package ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed3.WallpapersViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository

class KeywordViewModelFactory : ViewModelProvider.NewInstanceFactory {

    private val mode: Int
    private val repository: WallpapersRepository

    constructor(initArg: String, repository: WallpapersRepository) : super() {
        mode = 1
        this.initArg = initArg
        this.repository = repository
    }

    constructor(application: Application, repository: WallpapersRepository) : super() {
        mode = 0
        this.initArg = application
        this.repository = repository
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = when (mode) {
        0 -> {
            // A class without this exact constructor makes getDeclaredConstructor throw
            // NoSuchMethodException; setting isAccessible lets non-public constructors be invoked.
            modelClass.getDeclaredConstructor(
                WallpapersRepository::class.java,
                Application::class.java
            ).apply { isAccessible = true }.newInstance(repository, initArg as Application)
        }

        else -> {
            if (!modelClass.isAssignableFrom(WallpapersViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            WallpapersViewModel(initArg as String, repository)
        }
    } as T

    private val initArg: Any
}
