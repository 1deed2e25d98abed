/*
 * Parameterless action that does nothing and always reports true.
 */
package app.login

object AlwaysTrueAction : () -> Boolean {
    override fun invoke(): Boolean = true
}
