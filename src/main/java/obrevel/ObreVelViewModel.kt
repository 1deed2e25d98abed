/*
 * Builds the list for the DIY action screen once, when the view model is created. The list is
 * assembled on the IO dispatcher and then published through LiveData back in the view model's
 * scope. It always starts with a title entry followed by the photo and video items. Remote flags
 * decide whether the parallax and gravity items are added after them.
 */
package obrevel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.util.getDrawableFromResource
import app.wallpaper.util.getStringFromResource
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ObreVelItem
import com.tallatro.wallpaper.data.model.diy.ObreVelTitle
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObreVelViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableDiyList = MutableLiveData<List<Multiple>>()
    /**
     * This exposes the same MutableLiveData object, so callers can set it too, and it holds no
     * value until the init coroutine finishes.
     */
    val diyList: MutableLiveData<List<Multiple>> = mutableDiyList

    init {
        // Because this runs in viewModelScope, the load is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            // withContext hands the built list back to the launching coroutine, which runs on the
            // main thread, so value can be assigned directly.
            mutableDiyList.value = withContext(Dispatchers.IO) {
                arrayListOf<Multiple>(ObreVelTitle()).apply {
                    add(
                        ObreVelItem(
                            1,
                            getStringFromResource(R.string.diy_action_item_photo),
                            getDrawableFromResource(R.drawable.bg_shape_corners_10_af8cfe_to_8693ff),
                            getDrawableFromResource(2131231228)
                        )
                    )

                    add(
                        ObreVelItem(
                            2,
                            getStringFromResource(R.string.diy_action_item_video),
                            getDrawableFromResource(R.drawable.bg_shape_corners_10_6aafff_to_3eb8f4),
                            getDrawableFromResource(2131231229)
                        )
                    )

                    // Parallax is added only when its flag is on. With both flags off, the list
                    // holds three entries: title, photo and video.
                    if (o_2.remoteFlag("diy_parallax_action")) {
                        add(
                            ObreVelItem(
                                3,
                                getStringFromResource(R.string.diy_action_item_parallax),
                                getDrawableFromResource(R.drawable.bg_shape_corners_10_fc9371_to_ff868f),
                                getDrawableFromResource(2131231226)
                            )
                        )
                    }

                    // This flag is checked separately from the parallax flag, and the action
                    // numbers are fixed per entry. With only this flag on, the items carry 1, 2
                    // and 4.
                    if (o_2.remoteFlag("diy_gravity_action")) {
                        add(
                            ObreVelItem(
                                4,
                                getStringFromResource(R.string.diy_action_item_gravity),
                                getDrawableFromResource(R.drawable.bg_shape_corners_10_3cb6b8_to_30b990),
                                getDrawableFromResource(2131231227)
                            )
                        )
                    }
                }
            }
        }
    }
}
