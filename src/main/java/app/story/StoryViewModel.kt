/*
 * Loads the featured stories once, when the view model is created, and exposes them as read-only
 * LiveData. The load runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.story

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.model.story.Story
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class StoryViewModel(private val repository: WallpapersRepository, application: Application) :
    AndroidViewModel(application) {

    private val mutableFeaturedStories = MutableLiveData<List<Story>>()
    val featuredStories: LiveData<List<Story>> = mutableFeaturedStories

    init {
        viewModelScope.launch {
            // The value stays null until the repository returns. viewModelScope runs on the main
            // dispatcher, so setting value directly is allowed.
            mutableFeaturedStories.value = repository.getStoryFeatured()
        }
    }
}
