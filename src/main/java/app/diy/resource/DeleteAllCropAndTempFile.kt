/*
 * Runs AppUtils.loadCropFile and then loadTempFile, in that order, inside a coroutine scope.
 */
package app.diy.resource

import kotlinx.coroutines.CoroutineScope
import app.util3.AppUtils

suspend fun CoroutineScope.deleteAllCropAndTempFile() {
    AppUtils.loadCropFile()
    AppUtils.loadTempFile()
}
