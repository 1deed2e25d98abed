/*
 * Holds an item's media; toWallpaper chooses the wallpaper kind by which of videoUrl, animImage,
 * parallax or gravityImage is set.
 */
package com.tallatro.wallpaper.data.model.api

import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.data.model.AnimImage
import com.tallatro.wallpaper.data.model.GravityImage

data class ApiContent(
    val imageUrl: String,
    val videoUrl: String? = null,
    val animImage: AnimImage? = null,
    val parallax: Parallax? = null,
    val gravityImage: GravityImage? = null,
    val autoPlay: Int = -1
)
