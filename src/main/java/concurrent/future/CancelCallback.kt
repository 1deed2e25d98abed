/*
 * Completion handler that cancels the wrapped future without interrupting it, whatever cause it
 * receives, null included.
 */
package concurrent.future

import com.google.common.util.concurrent.ListenableFuture

internal class CancelCallback(private val future: ListenableFuture<Any?>) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
