package app.flow.internal

import kotlin.coroutines.Continuation

/**
 * A single slot managed by [SlotPool].
 */
internal abstract class Slot<F> {

    /** Attempts to acquire this slot; called inside the pool's `synchronized` block. */
    abstract fun tryAcquire(pool: F): Boolean

    /** Releases this slot and returns the continuations the pool resumes afterwards. */
    abstract fun takeWaiters(pool: F): Array<Continuation<Unit>?>
}
