/*
 * When invoked with Unit, fades out the mystery overlay of a PhotoDetailFragment, and inside the
 * follow-up block asks its view model to refresh.
 */
package ui.detail

import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import app.dispatch.ViewUtils

internal class GravityMysteryObserver(private val fragment: PhotoDetailFragment) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        MysteryWallpaperView.fadeOutAndRun(fragment.binding.mysteryView) {
            ViewUtils.fadeOut(fragment.binding.mysteryView)
            fragment.viewModel.postRefresh()
        }
    }
}
