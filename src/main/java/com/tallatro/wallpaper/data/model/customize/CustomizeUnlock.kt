/*
 * Parcelable holder for a time value and a mutable list of unlock items.
 */
package com.tallatro.wallpaper.data.model.customize

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizeUnlock(
    val time: Long,
    val list: MutableList<CustomizeUnlockItem>
) : Parcelable {
    val isEmpty: Boolean
        get() = list.isEmpty()

    companion object {
        // Default with time 0 and an empty list, so isEmpty is true.
        val EMPTY = CustomizeUnlock(0L, mutableListOf())
    }
}
