/*
 * Raw paged wallpaper feed whose sections can be turned into a category page.
 */
package com.tallatro.wallpaper.data.model.api.feed

import com.tallatro.wallpaper.data.model.category.CategoryPage

data class ApiFeedWallpaper(
    val offset: Int?,
    val title: String?,
    val key: String?,
    val sections: List<FeedSection>?
) {
    companion object {
        val EMPTY: ApiFeedWallpaper = ApiFeedWallpaper(-1, null, null, null)
    }

    fun toCategoryPage(): CategoryPage {
        // Null or empty sections give a page with no sections; the offset is ignored and -1 is
        // always passed.
        val categorySections = if (sections.isNullOrEmpty()) {
            emptyList()
        } else {
            sections.map { it.toCategorySection() }
        }
        return CategoryPage(categorySections, -1)
    }
}
