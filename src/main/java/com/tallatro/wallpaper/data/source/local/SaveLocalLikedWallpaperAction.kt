/*
 * Moves or inserts one wallpaper at the front of the liked list; entries with its key are removed
 * first, so it appears once.
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

/**
 * 本地写入收藏
 */
internal class SaveLocalLikedWallpaperAction(
    private val itemWallpaper: ItemWallpaper
) : Function1<LikedWallpaper, Unit> {

    override fun invoke(liked: LikedWallpaper) {
        liked.wallpapers.removeAll { it.key == itemWallpaper.key }
        liked.wallpapers.add(0, itemWallpaper)
    }

}
