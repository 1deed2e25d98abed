package app.ui.category

/**
 * Suspend wrapper that only delegates to loadHistory.
 */
internal suspend fun CategoryContentViewModel.historyTask() = loadHistory()
