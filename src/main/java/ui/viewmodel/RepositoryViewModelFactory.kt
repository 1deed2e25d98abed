/*
 * Builds any requested ViewModel reflectively through its constructor that takes only a
 * WallpapersRepository, made accessible so non-public constructors work. A class without such a
 * constructor fails with NoSuchMethodException.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tallatro.wallpaper.data.source.WallpapersRepository

class RepositoryViewModelFactory(private val repository: WallpapersRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = modelClass.getDeclaredConstructor(
        WallpapersRepository::class.java
    ).apply {
        isAccessible = true
    }.newInstance(repository) as T
}
