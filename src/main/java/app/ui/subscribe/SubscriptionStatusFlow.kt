/*
 * Emits true whenever any combined flow's latest value is true; through combine, it emits only
 * after every source has produced a value.
 */
package app.ui.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class SubscriptionStatusFlow(private val flows: Array<Flow<Boolean>>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        collector.emitAll(combine(*flows) {
            it.contains(true)
        })
    }
}
