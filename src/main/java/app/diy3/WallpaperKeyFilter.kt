/*
 * Matches DIY wallpapers whose key equals the one given at construction.
 */
package app.diy3

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

class WallpaperKeyFilter(private val key: String): (DiyWallpaper) -> Boolean {
    override fun invoke(wallpaper: DiyWallpaper): Boolean = wallpaper.key == key
}
