/*
 * Describes a followed account as a parcelable feed item, and every property has a default, so it
 * can be built with no arguments.
 */
package com.tallatro.wallpaper.data.model.user

import androidx.room.Ignore
import android.os.Parcelable

import com.tallatro.wallpaper.data.model.FeedItem
import kotlinx.parcelize.Parcelize

/**
 * Here loading is a constructor property, so it is parcelled and takes part in equals and copy.
 */
@Parcelize
data class FollowItem(
    var id: Int = 0,
    var key: String = "",
    var name: String = "",
    var img: String = "",
    @RelationType var relation: Int = 0,
    @Ignore var loading: Boolean = false,
) : Parcelable, FeedItem
