/*
 * Matches a couple wallpaper by key equality with the captured item, ignoring all other fields.
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper

internal class SaveToCoupleWallpapersHistoryPredicate(
    private val item: CoupleWallpaper
) : Function1<CoupleWallpaper, Boolean> {

    override fun invoke(it: CoupleWallpaper): Boolean {
        return it.key == item.key
    }

}
