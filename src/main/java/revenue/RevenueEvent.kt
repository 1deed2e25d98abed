package revenue

import org.json.JSONObject

/**
 * One ad revenue for the attribution report: the network, the currency and the amount, plus the
 * fields put on it (unit id, mediation platform, format).
 */
class RevenueEvent(val network: String, val currency: String, val revenue: Double) : JSONObject() {
    init {
        put("network", network)
        put("currency", currency)
        put("revenue", revenue)
    }
}
