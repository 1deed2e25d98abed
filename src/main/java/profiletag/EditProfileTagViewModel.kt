/*
 * Loads the recommended profile tags once, when the view model is created, and publishes them with
 * their title through tags. An AddProfileTag entry is appended to the list, so the add-tag chip is
 * always the last item.
 */
package profiletag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.util.getStringFromResource
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.user.profile.AddProfileTag
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch

class EditProfileTagViewModel(
    private val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    private val mutableTags = MutableLiveData<Pair<String, List<Multiple>>>()
    val tags: MutableLiveData<Pair<String, List<Multiple>>> = mutableTags

    init {
        // viewModelScope runs on the main thread, so value can be assigned directly, and the work
        // is cancelled when the view model is cleared.
        viewModelScope.launch {
            val recommendTag = wallpapersRepository.getRecommendTags()

            // This local list shadows the tags property; the property changes only through
            // mutableTags.
            val tags: MutableList<Multiple> = recommendTag.toProfileTagList().toMutableList()
            tags.add(AddProfileTag(this@EditProfileTagViewModel.getStringFromResource(R.string.user_profile_add_tag)))
            val pair = Pair(recommendTag.title, tags)
            mutableTags.value = pair
        }
    }
}
