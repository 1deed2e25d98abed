/*
 * Shares one-shot UI events through LiveData, with each value wrapped in a SingleEvent. Each
 * public property is the same MutableLiveData object as its Source field, so both names post and
 * observe the same stream.
 */
package app.mywallpaper

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ui.viewmodel.SingleEvent

class MyWallpaperViewModel constructor(application: Application) :
    AndroidViewModel(application) {

    fun postScrollPosition(position: Int) {
        // postValue can be called from any thread. Observers get the value on the main thread, and
        // if several values are posted before dispatch, only the last one is kept.
        scrollEventSource.postValue(SingleEvent(position))
    }

    val diyEventSource = MutableLiveData<SingleEvent<OpenDetailsData>>()
    val diyEvent: MutableLiveData<SingleEvent<OpenDetailsData>> = diyEventSource

    val scrollEventSource = MutableLiveData<SingleEvent<Int>>()
    val scrollEvent: MutableLiveData<SingleEvent<Int>> = scrollEventSource

    val refreshEventSource = MutableLiveData<SingleEvent<Int>>()
    val refreshEvent: MutableLiveData<SingleEvent<Int>> = refreshEventSource

    val shareEventSource = MutableLiveData<SingleEvent<Pair<String, String>>>()
    val shareEvent: MutableLiveData<SingleEvent<Pair<String, String>>> = shareEventSource

    val titleSource = MutableLiveData<String>()
    val title: MutableLiveData<String> = titleSource
}
