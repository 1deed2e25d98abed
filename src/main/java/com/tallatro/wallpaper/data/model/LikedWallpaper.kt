/*
 * Holds a mutable list of liked wallpapers, with a shared empty instance and a filter that keeps
 * entries whose block state is zero.
 */
package com.tallatro.wallpaper.data.model

import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

data class LikedWallpaper(
    val wallpapers: MutableList<ItemWallpaper>
) {

    companion object {
        val EMPTY = LikedWallpaper(ArrayList())
    }

    fun filterUnBlockWallpapers(): List<ItemWallpaper> {
        return wallpapers.filter {
            it.state.block == 0
        }
    }

}
