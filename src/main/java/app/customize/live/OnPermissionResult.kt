/*
 * Casts the result to Boolean and passes it, wrapped in ApplyLiveWallpaperAction, to the
 * activity's runIfNotFinishing.
 */
package app.customize.live

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

class OnPermissionResult(
    private val activity: CustomizeLiveActivity,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val result = value as Boolean
        activity.runIfNotFinishing(ApplyLiveWallpaperAction(result, activity))
    }
}
