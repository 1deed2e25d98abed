package app.ui.subscribe

import app.flow.internal.combineInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionStatusFlow(private val flows: Array<Flow<Boolean>>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        collector.combineInternal(flows, { arrayOfNulls<Boolean>(flows.size) as Array<Boolean> }) {
            // Subscribed when any source holds true. Null or false entries count as not
            // subscribed.
            emit(it.contains(true))
        }
    }
}
