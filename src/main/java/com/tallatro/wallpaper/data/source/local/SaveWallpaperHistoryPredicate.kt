/*
 * Matches an item wallpaper whose key equals the captured wallpaper's key; other fields are not
 * compared.
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

internal class SaveWallpaperHistoryPredicate(
    private val wallpaper: ItemWallpaper
) : Function1<ItemWallpaper, Boolean> {

    override fun invoke(it: ItemWallpaper): Boolean {
        return it.key == wallpaper.key
    }

}
