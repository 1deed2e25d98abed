/*
 * Function object that forwards a tapped wallpaper type to an optional listener.
 */
package ui.me

class WallpaperTypeListener(
    private val listener: WallpaperActionListener?
) : (String) -> Unit {
    override fun invoke(wallpaperType: String) {
        listener?.onWallpaperTypeClick(wallpaperType)
    }
}
