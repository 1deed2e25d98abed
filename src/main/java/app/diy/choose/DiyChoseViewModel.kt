/*
 * Holds the background picker's state: a Bundle, a loading flag and the background list. Each
 * mutable source is exposed read-only through LiveData, and there is also a save event.
 * fetchBgList fills the flag and the list.
 */
package app.diy.choose

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.source.WallpapersRepository
import ui.viewmodel.SingleEvent

internal class DiyChoseViewModel constructor(
  application: Application,
  val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

  val bundle = Bundle()

  val isLoading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = isLoading

  val diyBgList = MutableLiveData<List<Multiple>>()
  val bgList: LiveData<List<Multiple>> = diyBgList

  val imageSaveEvent: LiveData<SingleEvent<CharSequence>> = MutableLiveData()
}
