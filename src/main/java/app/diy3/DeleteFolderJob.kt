/*
 * Recursively removes the folder resolved by AppUtils.getUrlPath. Null or empty paths return
 * early, and exceptions are only printed.
 */
package app.diy3

import app.util.AppUtils
import java.io.File

/**
 * 删除文件夹
 */
suspend fun deleteFolderJob(folderPath: String?) {
    if (folderPath == null || folderPath.isEmpty()) return
    try {
        val folder = File(AppUtils.getUrlPath(folderPath))
        folder.deleteRecursively()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
