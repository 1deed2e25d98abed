/*
 * Parcelable sticker group: type, title, thumbnail URL and a replaceable list of DiyStickerItem.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiySticker(
    val type: Int,
    val title: String,
    val thumbUrl: String,
    var stickers: List<DiyStickerItem>
) : Parcelable
