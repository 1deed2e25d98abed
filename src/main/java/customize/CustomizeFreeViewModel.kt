/*
 * Holds customize-screen state as LiveData pairs, each a MutableLiveData backing field plus a
 * read-only LiveData view of the same object. The load trigger, the element list and the page
 * count are wrapped in SingleEvent, while the wallpaper, the charge resource and the ad flag are
 * plain values. Only loadTriggerData is private, so reload is the one way to fire it.
 */
package customize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.Element
import com.tallatro.wallpaper.data.model.Wallpaper
import ui.viewmodel.SingleEvent

class CustomizeFreeViewModel : ViewModel() {

    val wallpaperData = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = wallpaperData

    val chargeResourceData = MutableLiveData<ChargeResource>()
    val chargeResource: LiveData<ChargeResource> = chargeResourceData

    private val loadTriggerData = MutableLiveData<SingleEvent<Unit>>()
    val loadTrigger: LiveData<SingleEvent<Unit>> = loadTriggerData

    val elementsData = MutableLiveData<SingleEvent<List<Element>>>()
    val elements: LiveData<SingleEvent<List<Element>>> = elementsData

    val pageCountData = MutableLiveData<SingleEvent<Int>>()
    val pageCount: LiveData<SingleEvent<Int>> = pageCountData

    val adLoadedData = MutableLiveData<Boolean>()
    val adLoaded: LiveData<Boolean> = adLoadedData

    var isShown = false

    fun reload() {
        // Uses setValue, so it must be called on the main thread.
        loadTriggerData.value = SingleEvent(Unit)
    }

    /**
     * Reads true until something sets adLoadedData, so an unset ad state counts as loaded.
     */
    val isAdLoaded: Boolean get() =
        adLoadedData.value ?: true

}
