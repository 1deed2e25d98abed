package app.ui.subscribe

import app.flow.internal.combineInternal
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkuDetailsFlow(private val flows: Array<Flow<SkuDetails?>>) : Flow<List<SkuDetails>> {

    override suspend fun collect(collector: FlowCollector<List<SkuDetails>>) {
        collector.combineInternal(flows, { arrayOfNulls<SkuDetails>(flows.size) }) {
            // Null entries are dropped, so the list can be shorter than flows, or empty.
            emit(it.filterNotNull())
        }
    }
}
