/*
 * Holds the billing setup: a debug flag, the application, a coroutine scope, a public key and an
 * optional callback for purchase-flow results.
 */
package app.billing

import android.app.Application
import kotlinx.coroutines.CoroutineScope

class BillingConfig(private val isDebug: Boolean = false) {
    lateinit var application: Application
    lateinit var defaultScope: CoroutineScope
    /** Hears where each purchase flow ends. */
    var callback: ((BillingState) -> Unit)? = null

    /**
     * The string reads the lateinit publicKey and application, so calling it before both are set
     * throws UninitializedPropertyAccessException.
     */
    override fun toString(): String {
        return "BillingConfig(isDebug=$isDebug, publicKey='$publicKey', application=$application, defaultScope=$defaultScope)"
    }

    /**
     * Equality and the hash depend only on isDebug, so configs with different keys or applications
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingConfig) return false

        return isDebug == other.isDebug
    }

    override fun hashCode(): Int {
        return if (isDebug) 1 else 0
    }

    lateinit var publicKey: String
}
