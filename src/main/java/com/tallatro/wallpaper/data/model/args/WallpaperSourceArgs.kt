/*
 * Parcelable argument set pairing a source and source key with an optional Wallpaper; Parcelize
 * generates the parceling, and the last three fields have defaults.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

@Parcelize
data class WallpaperSourceArgs(
    val source: String,
    val wallpaper: Wallpaper?,
    val sourceName: String,
    val sourceKey: String,
    val elementName: String = "none",
    val hasShowLiveButton: Boolean = false,
    val originWallpaperType: Int = 0,
) : Parcelable
