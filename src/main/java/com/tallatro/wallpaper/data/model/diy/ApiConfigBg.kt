/*
 * Holds a nullable list of background image items, and EMPTY is a ready non-null empty instance.
 */
package com.tallatro.wallpaper.data.model.diy

data class ApiConfigBg(val contents: List<ImageItem>?) {
    companion object {
        val EMPTY = ApiConfigBg(contents = listOf())
    }
}
