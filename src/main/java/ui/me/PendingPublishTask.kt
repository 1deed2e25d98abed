/*
 * Returns, as a list, the DIY wallpapers from DiyResources.queryAll that match the filter below.
 */
package ui.me

import app.diy.resource.DiyResources
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

suspend fun PendingPublishTask(): List<DiyWallpaper> {
    // Keeps only publishState 2.
    return DiyResources.queryAll { wallpaper ->
        wallpaper.publishState == 2
    }
}
