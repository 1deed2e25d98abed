/*
 * A function on Unit; each call asks the detail activity to show its set-wallpaper dialog.
 */
package app.couple.detail

import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity

class CoupleDetailFinishCallback(
    private val activity: CoupleWallpaperDetailActivity
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.showSetWallpaperDialog()
    }
}
