/*
 * A shared no-argument callback that does nothing and returns true.
 */
package obrevel

object ConstantTrueLambda : kotlin.jvm.functions.Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
