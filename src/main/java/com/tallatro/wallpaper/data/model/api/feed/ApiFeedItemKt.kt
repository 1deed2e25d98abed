/*
 * Converts raw feed items to wallpapers in their order, skipping any that lack a key, type or
 * thumbnail.
 */
@file:JvmName("ApiFeedItemKt")

package com.tallatro.wallpaper.data.model.api.feed

import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper

fun List<ApiFeedItem>.toItemWallpapers(): List<ItemWallpaper> {
    val wallpapers = ArrayList<ItemWallpaper>()
    // Every wallpaper built here shares this one default section item.
    val item = SectionItem()
    forEach { apiFeedItem ->
        apiFeedItem.toItemWallpaper(item)?.let {
            wallpapers.add(it)
        }
    }
    return wallpapers
}
