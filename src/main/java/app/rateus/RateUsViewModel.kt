/*
 * Holds the rate-us sheet state: the selected step, a derived flag for whether any star is chosen,
 * and four single-event streams the fragment observes. Each mutable LiveData is paired with a
 * read-only LiveData view of it.
 */
package app.rateus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import ui.viewmodel.SingleEvent

class RateUsViewModel : ViewModel() {
    /**
     * The source invoked from.
     */
    var navigationSource = "navi"

    /**
     * 0: Unselected, 1-5: Star 1-5 step
     */
    val stepState = MutableLiveData(0)
    val stepLive: LiveData<Int> = stepState

    // Property: isStepPositive
    val isStepPositive = Transformations.map(stepLive) {
        it > 0
    }

    // Event: show feedback
    val showFeedbackEvents = MutableLiveData<SingleEvent<Unit>>()
    val showFeedbackLive: LiveData<SingleEvent<Unit>> = showFeedbackEvents

    // Event: close
    val closeEvents = MutableLiveData<SingleEvent<Boolean>>()
    val closeLive: LiveData<SingleEvent<Boolean>> = closeEvents

    // Event: rate us
    val rateEvents = MutableLiveData<SingleEvent<Unit>>()
    val rateLive: LiveData<SingleEvent<Unit>> = rateEvents

    // Event: email
    val emailEvents = MutableLiveData<SingleEvent<Unit>>()
    val emailLive: LiveData<SingleEvent<Unit>> = emailEvents

}
