package ads

import android.content.Context

/**
 * Starts the ad SDKs (AdMob, Audience Network, AppLovin) and registers the ad renderers and
 * revenue callbacks; the app calls it once, off the main thread, at start.
 */
object AdsInitializer {
    suspend fun init(context: Context) = AdInitCoroutine.start(context)
}
