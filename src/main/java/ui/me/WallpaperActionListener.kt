/*
 * Callbacks for taps and long taps on wallpaper types and groups.
 */
package ui.me

interface WallpaperActionListener {
    fun onWallpaperTypeClick(wallpaperType: String)
    fun onWallpaperTypeLongClick(wallpaperType: String)
    fun onGroupClick(groupType: String, groupPosition: Int)
}
