/*
 * On each Unit event, fades out the owner's overlay and hands HideMysteryAction to run afterwards.
 */
package ui.detail

import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView

class UnlockStateObserver(private val owner: GravityDetailFragment) : (Unit) -> Unit {
    override operator fun invoke(it: Unit) {
        MysteryWallpaperView.fadeOutAndRun(owner.binding.mysteryView, HideMysteryAction(owner))
    }
}
