package ui.me

import app.diy.resource.DiyResources
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

private suspend fun PendingPublishTask(): ArrayList<DiyWallpaper>? {
    // Keeps only publishState 2; the nullable result of queryAll is returned as is.
    return DiyResources.instance.queryAll { wallpaper ->
        wallpaper.publishState == 2
    }
}
