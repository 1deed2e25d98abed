package com.tallatro.wallpaper.data.model.category

/**
 * Section metadata for category grouping.
 */
data class CategorySection(
    val grid: Int,
    val layout: Int,
    val type: Int,
    val title: String,
    val key: String,
    val items: List<Category>,
)
