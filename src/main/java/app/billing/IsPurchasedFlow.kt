package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each SKU state to whether it is purchased and acknowledged.
class IsPurchasedFlow(private val upstream: Flow<SkuState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // Emits once per upstream value, so repeated states give repeated booleans. Nothing is
            // deduplicated.
            collector.emit(it === SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
        }
    }
}
