/*
 * A named, typed group of feed items reported with view type 3, with EMPTY as a default "Saved"
 * group.
 */
package com.tallatro.wallpaper.data.model.me

import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Multiple

data class MeWallpaperGroup(
    val groupType: String,
    val groupName: String,
    val wallpapers: MutableList<FeedItem>
) : Multiple {

    override val viewType: Int
        get() = 3

    /**
     * Skips MeChildAdded entries, so two wallpapers plus one MeChildAdded gives 2.
     */
    fun isRealityCount(): Int {
        return wallpapers.count { it !is MeChildAdded }
    }

    companion object {
        val EMPTY = MeWallpaperGroup(
            "Saved",
            "",
            mutableListOf()
        )
    }
}
