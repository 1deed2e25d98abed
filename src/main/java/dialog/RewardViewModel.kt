/*
 * Holds the reward dialog's state in a ViewModel: claim() posts a fresh SingleEvent on claimEvent,
 * which the dialog observes, alongside the source and a fake-coins flag.
 */
package dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.viewmodel.SingleEvent

class RewardViewModel : ViewModel() {
    var source: String = "unknown"

    private val claimLiveData = MutableLiveData<SingleEvent<Unit>>()
    val claimEvent: LiveData<SingleEvent<Unit>> = claimLiveData

    val fakeCoinsVisible = MutableLiveData<Boolean>()

    fun claim() {
        // setValue must run on the main thread, which holds here because claim() is called from a
        // click listener.
        claimLiveData.value = SingleEvent(Unit)
    }
}
