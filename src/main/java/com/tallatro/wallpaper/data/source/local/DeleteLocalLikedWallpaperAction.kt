/*
 * Removes every liked wallpaper whose key equals the given key; with no match the list stays
 * unchanged.
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.LikedWallpaper

/**
 * 本地收藏删除处理
 */
internal class DeleteLocalLikedWallpaperAction(
    private val wallpaperKey: String
) : Function1<LikedWallpaper, Unit> {

    override fun invoke(liked: LikedWallpaper) {
        liked.wallpapers.removeAll { it.key == wallpaperKey }
    }

}
