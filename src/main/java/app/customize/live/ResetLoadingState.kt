/*
 * Clears the view model's error flag, then reloads the wallpaper using the key it already holds.
 */
package app.customize.live

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

class ResetLoadingState(
    private val activity: CustomizeLiveActivity,
) : Function0<Unit> {
    override fun invoke() {
        val vm = activity.customizeViewModel
        vm.error.value = false
        vm.loadWallpaper(vm.wallpaperKey)
    }
}
