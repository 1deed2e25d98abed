/*
 * Deletes the single file at the path resolved by AppUtils.getUrlPath, skipping null or empty
 * input and only printing exceptions.
 */
package app.diy3

import app.util.AppUtils
import java.io.File

/**
 * 删除文件
 */
suspend fun deleteFileJob(filePath: String?) {
    if (filePath == null || filePath.isEmpty()) return
    try {
        val file = File(AppUtils.getUrlPath(filePath))
        file.delete()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
