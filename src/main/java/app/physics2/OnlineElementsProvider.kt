/*
 * Loads a background image and element images and passes the drawables to the listener. Launches
 * run in jobScope on the main dispatcher, and decodeImage moves each decode to IO. Under the
 * SupervisorJob one failed launch cancels no other, and its exception reaches listener.onError;
 * cancelPending stops coroutines and pendingJobs futures but keeps the scope reusable.
 */
package app.physics2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.Log
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.DrawableElement
import com.tallatro.jbox2d.Element
import debug.DebugFlags
import java.util.concurrent.Future
import kotlinx.coroutines.*
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext


class OnlineElementsProvider(internal val viewScale: Float) : ListenerHolder() {

    init {
        val message = "viewScale = $viewScale"
        if (DebugFlags.debug) {
            Log.i("LogUtil", message)
        }
    }

    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Only exceptions not caught inside a launched coroutine arrive here; with no listener set
         * they are dropped.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener?.onError(exception)
        }
    }

    private val exceptionHandler = CoroutineErrorHandler()
    private val scope = SupervisorJob()
    private val jobScope = CoroutineScope(Dispatchers.Main + scope + exceptionHandler)

    suspend fun decodeImage(context: Context, url: String?, width: Int, height: Int, do_density: Boolean): Drawable {
        return withContext(Dispatchers.IO) {
            DecodeImageFunction(context, url, width, height, this@OnlineElementsProvider, do_density)()
        }
    }

    /**
     * Loads only the element images (the background stays) and reports them through onElements.
     */
    fun loadElements(elements: List<Element>, context: Context) {
        jobScope.launch {
            with(DownloadElementsFunction(elements, this@OnlineElementsProvider, context)) { invoke() }
        }
    }

    internal val pendingJobs = mutableListOf<Future<*>?>()

    fun cancelPending() {
        if (scope.isActive) {
            scope.cancelChildren()
        }
        synchronized(lock) {
            try {
                for (i in 0 until pendingJobs.size) {
                    val future = pendingJobs.getOrNull(i)
                    // Futures already done or cancelled are skipped, and cancel(true) may
                    // interrupt a running task; the list is cleared either way and exceptions are
                    // only printed.
                    if (future != null && !future.isCancelled && !future.isDone) {
                        future.cancel(true)
                    }
                }
                pendingJobs.clear()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    internal val lock = Any()

    fun start(context: Context, elements: BoxElements) {
        jobScope.launch {
            val bgD = async {
                decodeImage(context, elements.bgUrl, Int.MIN_VALUE, Int.MIN_VALUE, false)
            }
            val dMap = ArrayMap<Element, Deferred<Drawable>>()
            elements.elements.forEach { item ->
                val d = async {
                    decodeImage(context, item.url, Int.MIN_VALUE, Int.MIN_VALUE, true)
                }
                // An element equal to an earlier key replaces that entry, so the earlier decode
                // still runs but yields no DrawableElement.
                dMap[item] = d
            }
            // If any decode throws, await rethrows, the launch fails and onImage is never called;
            // the error goes to onError instead.
            val bgDrawable = bgD.await()
            val elementDrawables = mutableListOf<DrawableElement>()

            dMap.forEach { (t, u) ->
                val drawable = u.await()
                // Drawables are collected in the map's iteration order, and the last argument is
                // true only when shape equals 1.
                elementDrawables.add(DrawableElement(drawable, t.density, t.shape == 1))
            }
            listener?.onImage(bgDrawable, elementDrawables)
        }
    }
}
