package app.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Only a read-only view of the loading flag is public.
 */
class FollowLoadingViewModel : ViewModel() {
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingStateData: LiveData<Boolean> = loadingState
}
