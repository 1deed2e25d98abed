/*
 * Finds the first liked wallpaper with the given key and updates its state's block type; no match
 * or a null state does nothing.
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.LikedWallpaper

/**
 * 本地收藏 按 key 查找并更新 block 类型
 */
internal class SetLikedWallpaperByBlockTypeAction(
    private val blockStateType: Int,
    private val wallpaperKey: String
) : Function1<LikedWallpaper, Unit> {

    override fun invoke(liked: LikedWallpaper) {
        liked.wallpapers.find {
            it.key == wallpaperKey
        }?.state?.apply {
            updateBlockTypeBy(blockStateType)
        }
    }

}
