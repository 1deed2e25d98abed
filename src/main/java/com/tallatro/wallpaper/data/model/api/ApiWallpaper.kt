/*
 * Holds sections plus an offset that defaults to 1. EMPTY has null sections and offset -1.
 */
package com.tallatro.wallpaper.data.model.api

data class ApiWallpaper(
    val sections: List<ApiSection>?,
    val offset: Int? = 1,
) {
    companion object {
        val EMPTY = ApiWallpaper(null, -1)
    }
}
