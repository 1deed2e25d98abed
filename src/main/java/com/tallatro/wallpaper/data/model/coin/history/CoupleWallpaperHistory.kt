/*
 * Holds couple wallpapers as history, and EMPTY is a shared instance with no items.
 */
package com.tallatro.wallpaper.data.model.coin.history

import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper

data class CoupleWallpaperHistory(val items: List<CoupleWallpaper>) {
    companion object {
        val EMPTY = CoupleWallpaperHistory(emptyList())
    }
}
