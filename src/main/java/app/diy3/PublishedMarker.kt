/*
 * Marks a DIY wallpaper by setting its publishState to 3.
 */
package app.diy3

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

object PublishedMarker: (DiyWallpaper) -> Unit {
    override fun invoke(wallpaper: DiyWallpaper) {
        wallpaper.publishState = 3
    }
}
