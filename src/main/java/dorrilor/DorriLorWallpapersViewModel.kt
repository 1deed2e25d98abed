/*
 * Holds the saved-wallpaper screen's state in MutableLiveData, each with a read-only LiveData view
 * that the fragment observes. The loadSavedWallpapers extension and DorriLorAdListener write the
 * mutable fields directly.
 */
package dorrilor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import ui.viewmodel.SingleEvent

class DorriLorWallpapersViewModel(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {
    val loadingState = MutableLiveData<Boolean>()
    val loadingStateView: LiveData<Boolean> = loadingState

    val emptyState = MutableLiveData<Boolean>()
    val emptyStateView: LiveData<Boolean> = emptyState

    /**
     * Pairs the feed list with a flag: loadSavedWallpapers sets true, and the ad listener sets
     * false after adding an ad.
     */
    val wallpapers = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val wallpapersView: LiveData<Pair<MutableList<FeedItem>, Boolean>> = wallpapers

    /**
     * Wrapped in SingleEvent and observed through EventObserver; set when no fresh native ad was
     * available at load time.
     */
    val retryEvent = MutableLiveData<SingleEvent<Unit>>()
    val retryEventView: LiveData<SingleEvent<Unit>> = retryEvent
}
