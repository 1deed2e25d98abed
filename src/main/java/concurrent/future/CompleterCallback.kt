/*
 * Copies a finished job's outcome into the completer of a CompletableFuture; coroutine
 * cancellation arrives as this CancellationException type.
 */
package concurrent.future

import java.util.concurrent.CancellationException

internal class CompleterCallback<R>(private val future: CompletableFuture<R>) :
    Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            // Normal completion sets no value here. The completer must already be done, or require
            // throws IllegalArgumentException.
            require(future.completer.isDone)
        } else {
            when (cause) {
                is CancellationException -> {
                    future.completer.cancel(true)
                }

                else -> {
                    // One level of wrapping is removed: a job failing with
                    // RuntimeException(IOException) stores the IOException.
                    future.completer.setException(cause.cause ?: cause)
                }
            }
        }
    }

}
