/*
 * Holds optional background parts for a charge screen: a color, an image or video Uri, box
 * elements, parallax or animated wallpaper settings, all null by default.
 */
package com.tallatro.charge.data.model

import android.net.Uri
import androidx.annotation.Keep
import anim.wallpaper.settings.AnimWallpaperConfig
import com.kk.parallax3d.model.Parallax
import com.tallatro.jbox2d.BoxElements

@Keep
data class BgContent(
    val bgColor: Int? = null,
    val imageUri: Uri? = null,
    val videoUri: Uri? = null,
    val boxElements: BoxElements? = null,
    val parallax: Parallax? = null,
    val animWallpaperConfig: AnimWallpaperConfig? = null,
)
