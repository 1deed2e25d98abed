/*
 * Builds a suspend block that passes the scope to its lifecycle's a method when the state is at
 * least INITIALIZED, which excludes only DESTROYED, and otherwise cancels its own coroutine.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Регистрирует scope как наблюдателя lifecycle либо отменяет контекст корутины.
 */
internal fun registerLifecycleCoroutine(
    lifecycleScope: LifecycleCoroutineScopeImpl
): suspend CoroutineScope.() -> Unit = {
    if (lifecycleScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        lifecycleScope.lifecycle.a(lifecycleScope)
    } else {
        this.coroutineContext.cancel()
    }
}
