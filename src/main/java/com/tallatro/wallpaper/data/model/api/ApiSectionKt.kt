/*
 * Converts API sections into feed entries and into a flat background image list. A list of
 * sections is converted one section at a time and the results are concatenated.
 */
@file:JvmName("ApiSectionKt")

package com.tallatro.wallpaper.data.model.api

import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.diy.ApiConfigBg
import com.tallatro.wallpaper.data.model.diy.ImageItem

fun ApiSection.toSectionItem(): SectionItem = SectionItem(
    key,
    title,
    layout,
    grid
)

fun ApiSection.toFeedItems(isGuest: Boolean): List<FeedItem> {
    val items = mutableListOf<FeedItem>()
    val sectionItem = toSectionItem()
    val title = sectionItem.title
    // The header entry is added only for a non-blank title, so a null or whitespace title yields
    // just the items.
    if (!title.isNullOrBlank()) {
        items.add(sectionItem)
    }
    this.items.forEach { apiItem ->
        // Item type 11 marks a native ad slot.
        if (apiItem.type == 11) {
            items.add(NativeItemPlaceholder)
        } else {
            // Items for which toWallpaper returns null are left out.
            toWallpaper(
                apiItem,
                sectionItem,
                isGuest
            )?.let { items.add(it) }
        }
    }
    return items
}

fun List<ApiSection>.toFeedItems(isGuest: Boolean) = mutableListOf<FeedItem>().apply {
    this@toFeedItems.forEach { section -> addAll(section.toFeedItems(isGuest = isGuest)) }
}

fun List<ApiSection>?.toDiyApiConfigBg(): ApiConfigBg {
    // A null or empty list gives ApiConfigBg.EMPTY. Otherwise every item in every section becomes
    // one ImageItem, with an empty URL when content or imageUrl is null.
    return if (isNullOrEmpty()) ApiConfigBg.EMPTY else {
        ApiConfigBg(
            map { apiSection ->
                apiSection.items.map { apiItem ->
                    val imageUrl = apiItem.content?.imageUrl ?: ""
                    ImageItem(imageUrl)
                }
            }.flatten()
        )
    }
}
