/*
 * Keeps viewed wallpapers in a mutable list and can return those whose block value is 0; EMPTY is
 * a single shared instance.
 */
package com.tallatro.wallpaper.data.model

import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

data class History(val wallpapers: MutableList<ItemWallpaper>) {

    fun filterUnBlockWallpapers(): List<ItemWallpaper> = wallpapers.filter {
        it.state.block == 0
    }

    companion object {
        val EMPTY = History(arrayListOf())
    }
}
