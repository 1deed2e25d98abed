/*
 * Base continuation for restricted-suspension coroutines: its context is always empty, and
 * construction fails unless the completion, when given, also runs in an empty context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

abstract class RestrictedContinuation(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {
    final override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        if (completion != null) {
            // require throws IllegalArgumentException when the completion's context differs.
            require(completion.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }
}
