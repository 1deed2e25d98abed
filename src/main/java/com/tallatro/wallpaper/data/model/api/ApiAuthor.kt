/*
 * Author fields; toWallpaper turns null key and URLs into empty strings.
 */
package com.tallatro.wallpaper.data.model.api

data class ApiAuthor(
    val key: String?,
    val name: String,
    val photoUrl: String?,
    val homeUrl: String?
)
