/*
 * Updates the shown feed items from the wallpaper history and reposts the same list so observers
 * are notified. It does nothing when the feed is null or empty.
 */
package ui.designer

import designer.DesignerViewModel
import com.tallatro.wallpaper.data.model.updateStateFromHistory

suspend fun DesignerViewModel.refreshWallpaperState() {
        feedItemsLiveData.value?.let { items ->
            if (items.isNotEmpty()) {
                val history = repository.getWallpapersHistory()
                items.updateStateFromHistory(history)
                feedItemsLiveData.value = items
            }
        }
    }
