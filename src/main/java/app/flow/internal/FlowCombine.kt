package app.flow.internal

import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import r4.AdTypeNative

suspend fun <R, T> FlowCollector<R>.combineInternal(
    flows: Array<Flow<T>>,
    typedArrayFactory: () -> Array<T>?,    // When it returns null, the latest values are passed to transform directly
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit
) {
    val block: suspend CoroutineScope.() -> Unit = combine@{
        val size = flows.size
        // With no flows, nothing is collected and transform never runs.
        if (size == 0) return@combine
        val latestValues = arrayOfNulls<Any?>(size)
        // NO_VALUE marks an index that has not emitted yet, since null is a valid emitted value.
        Arrays.fill(latestValues, AdTypeNative.NO_VALUE)
        // Capacity equals the flow count, so each flow can have one value buffered.
        val channel = Channel<IndexedValue<Any?>>(size)
        val nonClosed = AtomicInteger(size)
        for (i in 0 until size) {
            launch {
                try {
                    flows[i].collect { value ->
                        channel.send(IndexedValue(i, value))
                        yield()
                    }
                } finally {
                    // The last collector to finish closes the channel, which ends the receive
                    // loop.
                    if (nonClosed.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
        }
        var remainingNulls = size
        val received = ByteArray(size)
        var round = 1.toByte() // Start with 1, so it doesn't clash with the initial 0 of the array
        while (true) {
            var element: IndexedValue<Any?> = channel.receiveCatching().getOrNull() ?: break
            while (true) {
                val (index, value) = element
                if (latestValues[index] === AdTypeNative.NO_VALUE) --remainingNulls
                latestValues[index] = value
                // check for more elements in bulk, but do not suspend
                if (received[index] == round) break
                received[index] = round
                element = channel.tryReceive().getOrNull() ?: break
            }
            // When we don't have values yet, don't transform and loop back to await.
            if (remainingNulls == 0) {
                // A factory array gives transform its own copy; null hands over latestValues,
                // which later rounds overwrite.
                val arrayOrNull = typedArrayFactory()
                if (arrayOrNull == null) {
                    @Suppress("UNCHECKED_CAST")
                    transform(latestValues as Array<T>)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (latestValues as Array<T>).copyInto(arrayOrNull)
                    transform(arrayOrNull)
                }
            }
            // round wraps as a Byte; it only has to differ from the previous round's mark.
            ++round
        }
    }
    // Run the block in a flow coroutine scope, starting undispatched
    suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
        val coroutine = FlowCoroutine<Unit>(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}
