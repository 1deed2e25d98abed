package adconfig

import android.os.Bundle

/**
 * Where the ad library writes its own events (no cache, no MAX cache).
 */
interface AdSettings {
    fun logEvent(event: String, params: Bundle?)
}
