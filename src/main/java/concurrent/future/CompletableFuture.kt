/*
 * Exposes a coroutine Job as a ListenableFuture. Every Future method delegates to the internal
 * completer, and a handler registered on the job copies the job's outcome into that completer.
 * Cancelling this future cancels only the completer, not the source job.
 */
package concurrent.future

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class CompletableFuture<R>(private val source: Job) : ListenableFuture<R> {

    /**
     * Declared before init so it already exists if invokeOnCompletion runs the handler at once on
     * a job that has already finished.
     */
    internal val completer: CompleterFuture<R> = CompleterFuture()

    init {
        source.invokeOnCompletion(CompleterCallback(this))
    }

    override fun isCancelled() = completer.isCancelled

    override fun addListener(listener: Runnable, executor: Executor) =
        completer.addListener(listener, executor)

    override fun cancel(mayInterruptIfRunning: Boolean) = completer.cancel(mayInterruptIfRunning)

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get() = completer.get()

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit) = completer.get(timeout, unit)

    override fun isDone() = completer.isDone

}
