/*
 * Home feed banner whose type also serves as its viewType, so a multi-type list can choose a
 * layout from the TYPE_ constants. wallpaperKey and jump may be null.
 */
package com.tallatro.wallpaper.data.model.feed

import com.tallatro.wallpaper.data.model.Multiple

data class HomeBanner(
    val type: Int,
    val name: String,
    val imgUrl: String,
    val wallpaperKey: String?,
    val jump: Jump?,
) : Multiple {

    companion object {
        const val TYPE_WALLPAPER_DETAIL = 1
        const val TYPE_BANNER_JUMP = 2
        const val TYPE_NATIVE_AD = 3
        const val TYPE_BANNER_OPEN_BROWSER = 4
    }

    override val viewType: Int
        get() = type
}
