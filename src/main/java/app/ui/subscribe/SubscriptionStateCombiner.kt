package app.ui.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * A Flow that combines the statuses of multiple subscription flows.
 *
 * It emits **true** if **any** of the subscriptions in the underlying flows are active,
 * and **false** otherwise.
 *
 * @property flows An array of `Flow<Boolean>`, where each flow represents the status of a
 * single subscription.
 */
class SubscriptionStateCombiner(
    private vararg val flows: Flow<Boolean>,
) : Flow<Boolean> {

    /**
     * Nothing is emitted until every flow has produced a value. Each later change re-checks all
     * the latest values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Combine values from multiple flows and emit a single boolean (true if any value is true)
        combine(*flows) { it.contains(true) }.collect(collector)
    }
}
