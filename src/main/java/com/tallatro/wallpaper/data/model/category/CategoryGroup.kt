package com.tallatro.wallpaper.data.model.category

import com.tallatro.wallpaper.data.model.SectionItem

/**
 * Domain model for a category section.
 */
data class CategoryGroup(
    val section: SectionItem,
    val categories: List<Category>,
)
