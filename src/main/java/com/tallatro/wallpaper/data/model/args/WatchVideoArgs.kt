/*
 * Parcelable argument set holding a source, balance and count integers, and an optional Bundle,
 * parceled by Parcelize.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchVideoArgs(
    val source: String,
    val balance: Int,
    val count: Int,
    val extraBundle: Bundle?,
) : Parcelable
