/*
 * Holds the detail screen's wallpaper and a set of one-shot signals as LiveData pairs, where a
 * mutable source is exposed read-only. Producers call the post helpers or, for wallpaper, unlock
 * and share, write to the public mutable fields directly. postValue can be called from any thread
 * and delivers on the main thread, but several posts made before delivery leave observers with
 * only the last value.
 */
package app.wallpaper.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.data.model.Wallpaper

class DetailViewModel : ViewModel() {

    val mutableWallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = mutableWallpaper

    private val _finish = MutableLiveData<SingleEvent<Unit>>()
    val finishEvent: LiveData<SingleEvent<Unit>> = _finish

    private val _like = MutableLiveData<SingleEvent<Int>>()
    val likeEvent: LiveData<SingleEvent<Int>> = _like

    /**
     * Public and without a post helper, so unlock signals are posted by outside code straight into
     * this field.
     */
    val _unlock = MutableLiveData<SingleEvent<Unit>>()
    val unlockEvent: LiveData<SingleEvent<Unit>> = _unlock

    private val _refresh = MutableLiveData<SingleEvent<Unit>>()
    val refreshEvent: LiveData<SingleEvent<Unit>> = _refresh

    private val _adLoad = MutableLiveData<SingleEvent<Unit>>()
    val adLoadEvent: LiveData<SingleEvent<Unit>> = _adLoad

    /**
     * OnLikeSuccess posts the new like count here, so shareEvent observers receive a like count
     * rather than a separate share value.
     */
    val mutableShare = MutableLiveData<SingleEvent<Int>>()
    val shareEvent: LiveData<SingleEvent<Int>> = mutableShare

    fun postFinish() = _finish.postValue(SingleEvent(Unit))

    fun postRefresh() = _refresh.postValue(SingleEvent(Unit))

    fun postLike(likeCount: Int) = _like.postValue(SingleEvent(likeCount))

    fun postAdLoad() = _adLoad.postValue(SingleEvent(Unit))
}
