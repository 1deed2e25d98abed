/*
 * Holds one feed section: its key, optional title, layout, grid and items.
 */
package com.tallatro.wallpaper.data.model.api

data class ApiSection(
    val grid: Int,
    val items: List<ApiItem>,
    val key: String,
    val layout: Int,
    val title: String?,
)
