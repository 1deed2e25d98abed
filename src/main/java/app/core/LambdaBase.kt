/*
 * Base for lambdas that store their arity and render toString through LambdaReflection.factory.
 */
package app.core

import java.io.Serializable

public abstract class LambdaBase<out R> constructor(private val arity: Int) :
    ArityFunction<R>, Serializable {
    override fun toString(): String = LambdaReflection.factory.renderLambdaToString(this)

    override fun getArity(): Int = arity
}
