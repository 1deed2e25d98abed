package app.diy.resource

import sj.b0_2
import app.util3.AppUtils

suspend fun b0_2.deleteAllCropAndTempFile() {
    // If this step throws, loadTempFile never runs.
    AppUtils.loadCropFile()
    AppUtils.loadTempFile()
}
