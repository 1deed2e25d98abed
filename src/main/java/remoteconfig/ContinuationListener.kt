/*
 * Resumes a suspended coroutine with whether a Play services Task succeeded; both failure and
 * cancellation resume with false, and no exception is rethrown.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationListener<TResult>(private val continuation: Continuation<Boolean>) :
    OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        val result = task.isSuccessful
        continuation.resume(result)
    }
}
