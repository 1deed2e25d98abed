/*
 * Process-wide coroutine scope that runs on the IO dispatcher; its context carries no Job, so
 * there is nothing to cancel it by.
 */
package app.wallpaper.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AppCoroutineScope : CoroutineScope {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
