package logging

/**
 * The billing log switch: billing code logs only while it is on.
 */
object BillingLog {
    @JvmStatic
    var enabled = false
}
