/*
 * Base for suspend lambdas that also count as functions of the given arity; with no completion
 * attached, toString renders the lambda's signature instead of the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
  override val arity: Int,
  completion: Continuation<Any?>?
  ) : CoroutineContinuation(completion), FunctionBase<Any> {

  constructor(arity: Int) : this(arity, null)

  override fun toString(): String =
    if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
