/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package app.ui.mystery

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
