package app.ui.category

/**
 * Suspend wrapper that only delegates to getHistoryWallpaper.
 */
internal suspend fun CategoryContentViewModel.historyTask() = getHistoryWallpaper()
