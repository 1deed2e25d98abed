package app.setas

// History task started while loading the new feed items.
suspend fun WallpaperFeedViewModel.loadHistoryCoroutine() = loadHistory()
