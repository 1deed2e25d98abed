/*
 * Maps CategorySection data to SectionItem and CategoryGroup; the SectionItem keeps key, title,
 * layout and grid, dropping type.
 */
@file:JvmName("CategorySectionKt")

package com.tallatro.wallpaper.data.model.category

import com.tallatro.wallpaper.data.model.SectionItem

// Only sections of type 100 are turned into category groups.
fun CategorySection.toCategoryGroup(): CategoryGroup? {
    return if (type == 100) {
        CategoryGroup(
            section = toSectionItem(),
            categories = items,
        )
    } else {
        null
    }
}

fun CategorySection.toSectionItem(): SectionItem {
    return SectionItem(
        key = key,
        title = title,
        layout = layout,
        grid = grid,
    )
}

fun List<CategorySection>.toCategoryGroups(): List<CategoryGroup> {
    // Types 100, 5, 100 yield two groups in input order; an empty list yields an empty list.
    return mapNotNull { it.toCategoryGroup() }
}
