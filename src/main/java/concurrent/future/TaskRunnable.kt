/*
 * Runnable with two jobs chosen by kind. It either passes a finished ListenableFuture's result
 * back into a suspended coroutine or starts a token refresh for a named Firebase app. The private
 * primary constructor is reached only through the two secondary constructors. They fix kind at 0
 * or 1 and give arg and source matching types, so the casts in run fit the branch taken.
 */
package concurrent.future

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzti
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.auth.TokenRefresher
import k9.p0

// kind 0: resumes the continuation with the future's result; otherwise refreshes the token of the named Firebase app
internal class TaskRunnable private constructor(
    private val kind: Int,
    private val arg: Any?,
    private val source: Any?
) : Runnable {

    constructor(
        token: CancellableContinuation<Any?>,
        future: ListenableFuture<Any>
    ) : this(0, token, future)

    /**
     * checkNotEmpty throws on an empty or null name and otherwise returns it, so a bad name fails
     * at construction rather than in run.
     */
    constructor(
        tokenRefresher: TokenRefresher,
        appName: String
    ) : this(1, Preconditions.checkNotEmpty(appName), tokenRefresher)

    override fun run() {
        when (kind) {
            0 -> {
                // get() blocks if the future is not done yet, so this runnable fits as a listener
                // that fires after completion.
                try {
                    (arg as CancellableContinuation<Any?>).resume(
                        (source as ListenableFuture<Any>).get()
                    )
                } catch (throwable: Throwable) {
                    // Future.get wraps a failure in ExecutionException. Unwrapping it resumes the
                    // coroutine with the original error, such as an IOException instead of
                    // ExecutionException(IOException).
                    val cause = throwable.cause ?: throwable
                    // The type test is on the thrown exception itself. A CancellationException
                    // usually has no cause, so cause falls back to that same exception.
                    when (throwable) {
                        is CancellationException -> {
                            (arg as CancellableContinuation<Any?>).cancel(cause)
                        }

                        else -> {
                            (arg as CancellableContinuation<Any?>).resumeWithException(cause)
                        }
                    }
                }
            }

            else -> {
                val firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance(arg as String))
                val firebaseUser = firebaseAuth.f
                // With no user, nothing is started or logged.
                if (firebaseUser != null) {
                    val tokenInfo = firebaseUser.i0()
                    val accessToken = tokenInfo.zzf()
                    tokenInfo.zzj()

                    val task = if (accessToken != null) {
                        firebaseAuth.e.zzi(
                            firebaseAuth.a,
                            firebaseUser,
                            accessToken,
                            p0(firebaseAuth)
                        )
                    } else {
                        // Without an access token the refresh still reaches the failure listener,
                        // through a task that has already failed.
                        Tasks.forException(zzti.zza(Status(17096)))
                    }
                    TokenRefresher.logger.v("Token refreshing started")
                    // Only a failure listener is attached, and it receives this runnable; no
                    // success listener is added here.
                    task.addOnFailureListener(
                        TokenRefreshFailureListener(
                            this
                        )
                    )
                }
            }
        }
    }
}
