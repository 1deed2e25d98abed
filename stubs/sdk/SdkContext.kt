// Stand-in for the Facebook SDK's FacebookSdk (the app names its copy sdk.SdkContext): nothing initializes the SDK in this build.
package sdk

import android.content.Context

object SdkContext {
    fun getApplicationContext(): Context = throw IllegalStateException("The Facebook SDK has not been initialized.")

    /** Instrument reports are sent only by an initialized SDK. */
    fun isReportingEnabled(): Boolean = false
}
