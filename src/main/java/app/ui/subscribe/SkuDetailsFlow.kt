/*
 * Merges several nullable SKU-detail flows into one list flow holding each source's latest
 * non-null details. Because it uses combine, nothing is emitted until every source has emitted
 * once.
 */
package app.ui.subscribe

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class SkuDetailsFlow(private val flows: Array<Flow<SkuDetails?>>) : Flow<List<SkuDetails>> {

    override suspend fun collect(collector: FlowCollector<List<SkuDetails>>) {
        collector.emitAll(combine(*flows) {
            it.filterNotNull()
        })
    }
}
