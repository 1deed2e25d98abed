package app.diy.apply

import app.gravity.GravityWallpaperStore
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import ui.viewmodel.SingleEvent

/**
 * Posts to videoState, whose observer in ApplyDiyDialog opens the picker for
 * GravityWallpaperService, so the elements have to be stored first.
 */
suspend fun setGravityWallpaper(
    wallpaper: DiyGravityWallpaper, viewModel: DiyApplyViewModel
) {
    // Store the gravity elements, then signal that the gravity wallpaper can be applied
    val elements = wallpaper.toBoxElements()
    GravityWallpaperStore.setElements(elements)
    viewModel.videoStateLive.value = SingleEvent(Unit)
}
