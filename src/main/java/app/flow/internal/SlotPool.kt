package app.flow.internal

import com.facebook.appevents.o_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import vj.n_2

/**
 * Pool of [Slot] instances, handed out round-robin under the pool's lock.
 */
internal abstract class SlotPool<S : Slot<*>> {
    private var slots: Array<S?>? = null
    private var allocatedCount = 0
    private var cursor = 0
    /**
     * When set, changed by +1 on acquire and -1 on release, outside the lock.
     */
    var subscriptionCount: n_2? = null

    protected abstract fun createSlotArray(): Array<S?>

    protected abstract fun createSlot(): S

    // Note, that this pool does not have dispose operation
    @Suppress("UNCHECKED_CAST")
    fun acquire(): S {
        var result: S
        val ssc: n_2?
        synchronized(this) {
            // Create the slot array, or double it when all slots are allocated
            var slots = slots
            when {
                slots == null -> {
                    val array = createSlotArray()
                    this.slots = array
                    slots = array
                }

                // Doubling keeps existing slots at their indices; new positions start null and get
                // filled lazily below.
                allocatedCount >= slots.size -> {
                    val newSlots = slots.copyOf(slots.size * 2)
                    this.slots = newSlots
                    slots = newSlots
                }
            }
            // The scan starts at cursor, wraps at the end, and stops only when some slot's
            // tryAcquire succeeds.
            var index = cursor

            //  Look for an available slot, or create a new one
            while (true) {
                val slot = slots[index]
                val realSlot = if (slot == null) {
                    createSlot().also { slots[index] = it }
                } else {
                    slot
                }

                if (++index >= slots.size) {
                    index = 0
                }
                if ((realSlot as Slot<Any?>).tryAcquire(this)) {
                    result = realSlot
                    break
                }
            }
            // The next scan starts after the slot just taken, e.g. taking index 3 of 4 leaves
            // cursor at 0.
            cursor = index
            allocatedCount++
            ssc = subscriptionCount
        }
        // increment subscription count
        if (ssc != null) o_2.r(ssc, 1)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun release(slot: S) {
        val ssc: n_2?
        val waiters: Array<Continuation<Unit>?>
        synchronized(this) {
            allocatedCount--
            ssc = subscriptionCount
            // With no slots in use, the next scan restarts at index 0.
            if (allocatedCount == 0) cursor = 0
            waiters = (slot as Slot<Any?>).takeWaiters(this)
        }
        // Resume waiters
        for (w in waiters) {
            w?.resume(Unit)
        }
        // decrement subscriptionCount
        if (ssc != null) o_2.r(ssc, -1)
    }
}
