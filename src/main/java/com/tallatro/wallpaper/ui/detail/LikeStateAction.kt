/*
 * Runs as a callback that sets the detail screen's like icon to state and, only when state is
 * 0x01, also shows the liked-success toast.
 */
package com.tallatro.wallpaper.ui.detail

import cool.wallpapers.themes.widget.icon.background.pack.R
import app.analytics.updateLikeState
import app.util.AppUtils

class LikeStateAction(
    private val activity: WallpaperDetailActivity,
    private val state: Int
) : () -> Unit {

    override fun invoke() {
        activity.viewBinding.ivLikeWallpaper.updateLikeState(state)
        if (state == 0x01) {
            AppUtils.showToast(activity, R.string.liked_success)
        }
    }

}
