/*
 * Describes a blocked author as a parcelable feed item with an id, key, name and optional image.
 */
package com.tallatro.wallpaper.data.model.user

import androidx.room.Ignore
import android.os.Parcelable

import com.tallatro.wallpaper.data.model.FeedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlockedAuthor(
    val id: Int,
    val key: String,
    val name: String,
    val img: String?,
): Parcelable, FeedItem {

    /**
     * This property is declared outside the constructor, so Parcelize does not write it and it
     * comes back false after unparcelling, and data-class equality ignores it.
     */
    @Ignore
    var loading = false
}
