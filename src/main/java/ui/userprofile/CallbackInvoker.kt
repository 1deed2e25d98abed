/*
 * Runs the wrapped callback when invoked, then always returns true.
 */
package ui.userprofile

class CallbackInvoker(private val callback: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        callback.invoke()
        return true
    }
}
