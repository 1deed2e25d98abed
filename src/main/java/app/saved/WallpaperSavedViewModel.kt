/*
 * Loads the wallpaper history for the fragment and publishes loading, empty, list and one-shot
 * event states. getSavedWallpaper runs in viewModelScope and copies like state from the locally
 * liked wallpapers. Unless the app is ad-free, it then either inserts a fresh native ad into the
 * list or signals the view to request one.
 */
package app.saved

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.MyNative
import app.ads2.AdManager
import app.core.AppSetupHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

internal class WallpaperSavedViewModel(private val wallpapersRepository: WallpapersRepository): ViewModel(){

    val isLoading = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val wallpapersLiveData = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val eventLiveData = MutableLiveData<SingleEvent<Unit>>()

    /**
     * The public names alias the same mutable objects, so observers and writers such as
     * NativeAdLoadCallback share one instance.
     */
    val isLoadingLiveData = isLoading
    val isEmptyLiveData = isEmpty
    val wallpapersLiveDataPublic = wallpapersLiveData
    val eventLiveDataPublic = eventLiveData

    fun getSavedWallpaper(){
        viewModelScope.launch {
            isLoading.value = true
            // After filterUnBlockWallpapers, an empty result ends the load with isEmpty true and
            // leaves the published list unchanged.
            val historyList = wallpapersRepository.getWallpapersHistory().filterUnBlockWallpapers()

            if(historyList.isEmpty()){
                isLoading.value = false
                isEmpty.value = true
                return@launch
            }

            val list = ArrayList<FeedItem>()

            val likedWallpapers = wallpapersRepository.getLocalLikedWallpapers().wallpapers
            if(likedWallpapers.isNotEmpty()){
                historyList.forEach {
                    // Items are matched by key, and a history item whose key is absent from the
                    // liked list keeps its own state.
                    likedWallpapers.find { data -> data.key == it.key }?.state?.let { state ->
                        it.state.syncLikeState(state)
                    }
                }
            }
            list += historyList

            if(!AppSetupHelper.isAdFree()){
                val nativeAd = AdManager.adapters.find { it.oid == "my_native" }?.getFormat()?.let {
                    if (it.isFresh) it.ad else null
                }
                if(nativeAd is NativeAd){
                    // The ad goes at the index that getVisibleItemCount returns for the list built
                    // so far.
                    val itemCount = app.analytics.AnalyticsEvents.getVisibleItemCount(list)
                    list.add(itemCount, NativeItem(nativeAd))
                }else{
                    // No fresh ad available: let the view request one
                    eventLiveData.value = SingleEvent(Unit)
                }
            }
            isLoading.value = false
            isEmpty.value = false
            // The flag is true here, whereas NativeAdLoadCallback republishes the same list with
            // false.
            wallpapersLiveData.value = (list as MutableList<FeedItem>) to true
        }
    }
}
