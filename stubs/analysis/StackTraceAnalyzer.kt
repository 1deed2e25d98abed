// Stand-in for the Facebook SDK's analysis of a crash's stack trace (the app names it analysis.StackTraceAnalyzer): the SDK features whose classes appear in it, written to the log.
package analysis

import android.util.Log
import com.facebook.internal.FeatureManager

object StackTraceAnalyzer {
    fun detectFeatureFromStackTrace(throwable: Throwable?): Set<FeatureManager.Feature> {
        val features = HashSet<FeatureManager.Feature>()
        var cause = throwable
        while (cause != null) {
            for (frame in cause.stackTrace) {
                for ((feature, prefixes) in FeatureManager.featureMapping) {
                    if (prefixes.any { frame.className.startsWith(it) }) features.add(feature)
                }
            }
            cause = cause.cause?.takeIf { it !== cause }
        }
        Log.i("StackTraceAnalyzer", "features in the crash: $features")
        return features
    }
}
