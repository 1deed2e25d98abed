/*
 * A Multiple entry that holds only a view type, which defaults to 1, as in EMPTY.
 */
package com.tallatro.wallpaper.data.model.me

import com.tallatro.wallpaper.data.model.Multiple

data class MyWallpaperInfo(
    override val viewType: Int = 1
) : Multiple {
    companion object {
        val EMPTY = MyWallpaperInfo()
    }
}
