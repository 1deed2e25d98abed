/*
 * Copies each combined subscription status into the view model's subscribed LiveData.
 */
package app.ui.subscribe

class SubscriptionStatusUpdater(private val viewModel: SubscriptionViewModel) {

    suspend fun emit(state: Boolean) {
        viewModel.mutableSubscribed.value = state
    }
}
