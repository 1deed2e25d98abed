// Stand-in for the Facebook SDK's instrument report of the features seen in a crash (the app names it reports.FeatureReport): written to the log.
package reports

import android.util.Log
import org.json.JSONArray

class FeatureReport(private val features: JSONArray) {
    fun submit() {
        Log.i("FeatureReport", "features: $features")
    }
}
