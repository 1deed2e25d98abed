package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppSetupHelper.Companion.reportException
import com.tallatro.wallpaper.data.model.FeedItem
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class FeedViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val loadingState = loading
    val error = MutableLiveData<Boolean>()
    val errorState = error
    val feedResult = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val feedState = feedResult

    val uiState = MutableLiveData<SingleEvent<Unit>>()
    val uiEvent = uiState

    fun loadFeed() {
        // Both state aliases refer to the same MutableLiveData objects as their sources, so
        // observers of either see the same values.
        viewModelScope.launch {
            try {
                // The unpublished DIY list, with a native ad when one is ready (loadDiyList).
                loadDiyList()
            } catch (e: Exception) {
                reportException(e)
                // setValue must run on the main thread, which viewModelScope dispatches to by
                // default.
                loading.value = false
                error.value = true
            }
        }
    }
}
