/*
 * Writes the whole history as JSON over historyFile(); exceptions are reported through
 * AppSetupHelper and swallowed, so failures do not reach the caller.
 */
package com.tallatro.wallpaper.data.source.local

import app.core.AppSetupHelper
import com.tallatro.wallpaper.data.model.History

/**
 * 写入壁纸历史记录 （写文件）
 */
private suspend fun WallpapersLocalDataSource.saveWallpaperHistory(history: History) {
    try {
        val file = historyFile()
        val jsonData = gson.toJson(history)
        file.writeText(jsonData)
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
    }
}
