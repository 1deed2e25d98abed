package app.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.LoadingState

/**
 * Shared by the follow lists of one screen. Only a read-only view of the loading state is public.
 */
class FollowLoadingViewModel : ViewModel() {
    private val loadingState: MutableLiveData<LoadingState<String>> = MutableLiveData()
    val loadingStateData: LiveData<LoadingState<String>> = loadingState

    /** A user (key) followed or unfollowed from one of the lists. */
    val followEvent: MutableLiveData<Pair<String?, Boolean>> = MutableLiveData()
    val unfollowEvent: MutableLiveData<Pair<String?, Boolean>> = MutableLiveData()
}
