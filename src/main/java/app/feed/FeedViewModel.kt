package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.reportException
import com.tallatro.wallpaper.data.model.FeedItem
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class FeedViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val loadingState = loading
    val error = MutableLiveData<Boolean>()
    val errorState = error
    val feedResult = MutableLiveData<Pair<List<FeedItem>, Boolean>>()
    val feedState = feedResult

    val uiState = MutableLiveData<SingleEvent<Unit>>()
    val uiEvent = uiState

    fun loadFeed() {
        // Both state aliases refer to the same MutableLiveData objects as their sources, so
        // observers of either see the same values.
        try {
            viewModelScope.launch {
                val response = FeedRepository.getFeed()
                when (response.isSuccess) {
                    true -> {
                        val items = response.getOrDefault(emptyList())
                        // Each list is paired with an emptiness flag; a successful empty response
                        // posts (emptyList, true).
                        feedResult.postValue(items to items.isEmpty())
                    }

                    false -> {
                        error.postValue(true)
                    }
                }
            }
        } catch (e: Exception) {
            reportException(e)
            // setValue must run on the main thread, so this branch assumes loadFeed is called
            // there.
            loading.value = false
            error.value = true
        }
    }
}
