/*
 * Returns false on every call, with no side effects or state.
 */
package app.customize.live

object ReturnFalse : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
