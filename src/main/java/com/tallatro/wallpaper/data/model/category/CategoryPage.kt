package com.tallatro.wallpaper.data.model.category

/**
 * A page of category sections with the offset of the next page.
 */
data class CategoryPage(
    val sections: List<CategorySection>?,
    val offset: Int? = -1,
) {
    companion object {
        /**
         * Has no sections and offset -1, the same value as the default offset.
         */
        val EMPTY = CategoryPage(null, -1)
    }
}
