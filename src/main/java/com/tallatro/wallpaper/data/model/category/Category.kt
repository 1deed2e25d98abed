/*
 * Parcelable category entry keyed by key, with title and thumbnail URL strings.
 */
package com.tallatro.wallpaper.data.model.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    val key: String,
    val title: String,
    val thumbUrl: String,
) : Parcelable
