package app.coroutine

import app.wallpaper.util.AppCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Starts coroutines in a given scope; the forms with a last Int are the ones Java callers use. */
object CoroutineLauncher {
    /** The ad network of the last cache asked to show, null once that ad has ended. */
    @JvmStatic
    var _lastRequestNetwork: String? = null

    @JvmStatic
    fun launch(coroutineScope: CoroutineScope, coroutine: suspend CoroutineScope.() -> Unit): Job =
        coroutineScope.launch(block = coroutine)

    @JvmStatic
    fun launch(
        coroutineScope: CoroutineScope,
        context: CoroutineContext?,
        coroutine: suspend CoroutineScope.() -> Unit
    ): Job = coroutineScope.launch(context ?: EmptyCoroutineContext, block = coroutine)

    @JvmStatic
    fun launch(
        coroutineScope: CoroutineScope,
        context: CoroutineContext?,
        coroutine: suspend CoroutineScope.() -> Unit,
        flags: Int
    ): Job = launch(coroutineScope, context, coroutine)

    @JvmStatic
    fun runAsync(
        coroutineScope: CoroutineScope,
        context: CoroutineContext?,
        coroutine: suspend CoroutineScope.() -> Unit,
        flags: Int
    ): Job = launch(coroutineScope, context, coroutine)

    @JvmStatic
    fun <T> async(coroutineScope: CoroutineScope, coroutine: suspend CoroutineScope.() -> T): Deferred<T> =
        coroutineScope.async(block = coroutine)

    @JvmStatic
    fun <T> asFlow(flow: Flow<T>): Flow<T> = flow

    /** A scope of its own on the main thread, whose children fail independently. */
    @JvmStatic
    fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The application-wide scope. */
    @JvmStatic
    fun scope(): CoroutineScope = AppCoroutineScope
}
