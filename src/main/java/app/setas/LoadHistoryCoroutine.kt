package app.setas

// History task started while loading the new feed items.
suspend fun SetWpSuccessViewModel.loadHistoryCoroutine() = loadHistory()
