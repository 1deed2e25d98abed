/*
 * Abstract base for coroutine scopes, declaring no members of its own.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

abstract class LifecycleCoroutineScope() : CoroutineScope {}
