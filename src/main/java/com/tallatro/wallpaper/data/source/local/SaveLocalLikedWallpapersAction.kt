/*
 * Removes liked entries sharing a key with any new item, then inserts the items at the front in
 * order; e.g. [A,B,C] plus [C,D] gives [C,D,A,B].
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.LikedWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

/**
 * 本地写入收藏，可以写入多个
 */
internal class SaveLocalLikedWallpapersAction(
    private val items: List<ItemWallpaper>
) : Function1<LikedWallpaper, Unit> {

    override fun invoke(liked: LikedWallpaper) {
        liked.wallpapers.removeAll {
            items.any { saveItem -> saveItem.key == it.key }
        }
        liked.wallpapers.addAll(0, items)
    }

}
