package sdk

import ads.loaded
import com.applovin.sdk.AppLovinSdk

/**
 * Start-up callbacks of the SDKs that AdInitCoroutine starts.
 */
object SdkListeners {
    /**
     * AppLovin MAX is ready: its positions can load from now on.
     */
    val appLovinInit = AppLovinSdk.SdkInitializationListener { loaded = true }
}
