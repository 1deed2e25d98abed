/*
 * Turns one raw feed section into either flat feed rows or a category section. For the feed, a
 * header row comes first when the title has text, followed by the converted items. Every item row
 * refers to that same header object, even when the header itself is left out. For categories, all
 * items are kept, and their missing fields become empty strings.
 */
package com.tallatro.wallpaper.data.model.api.feed

import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.category.CategorySection

data class FeedSection(
    val type: Int,
    val grid: Int,
    val items: List<ApiFeedItem>?,
    val key: String,
    val layout: Int,
    val title: String?
) {
    private fun getCovertFeedItem(
        apiFeedItem: ApiFeedItem,
        sectionItem: SectionItem
    ): FeedItem? {
        // Entries of type 11 become the shared placeholder whatever their other fields hold, so
        // they are never dropped.
        return if (apiFeedItem.type == 11) {
            NativeItemPlaceholder
        } else {
            apiFeedItem.toItemWallpaper(sectionItem)
        }
    }

    fun toFeedItems(): List<FeedItem> {
        val list = ArrayList<FeedItem>()
        val sectionItem = toSectionItem()
        // Example: title "Top" with items [valid A, type 11 B, keyless C] gives [header, wallpaper
        // A, placeholder].
        if (!title.isNullOrBlank()) {
            list.add(sectionItem)
        }
        if (!items.isNullOrEmpty()) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val feedItem = getCovertFeedItem(iterator.next(), sectionItem)
                feedItem?.let {
                    list.add(it)
                }
            }
        }
        return list
    }

    private fun toSectionItem(): SectionItem {
        return SectionItem(key, title, layout, grid)
    }

    fun toCategoryItems(): List<Category> {
        return if (items.isNullOrEmpty()) {
            emptyList()
        } else {
            items.map { it.toCategory() }
        }
    }

    fun toCategorySection(): CategorySection {
        return CategorySection(
            grid = grid,
            layout = layout,
            type = type,
            title = title.orEmpty(),
            key = key,
            items = toCategoryItems()
        )
    }
}
