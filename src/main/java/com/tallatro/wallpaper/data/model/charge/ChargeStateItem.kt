/*
 * Parcelable wrapper for one wallpaper key within a ChargeStateGroup.
 */
package com.tallatro.wallpaper.data.model.charge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChargeStateItem(
    // wallpaper key
    val key: String
) : Parcelable
