/*
 * Pairs a source string with a select string and does not implement Parcelable.
 */
package com.tallatro.wallpaper.data.model.args

data class MyWallpaperArgs(
    val source: String,
    val select: String
)
