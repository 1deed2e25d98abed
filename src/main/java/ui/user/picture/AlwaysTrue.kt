/*
 * Singleton no-argument function that returns true on every call.
 */
package ui.user.picture

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
