/*
 * Parcelable item model that pairs a lock with its saved unlock state and works out lock status on
 * each read; loading and select stay mutable.
 */
package com.tallatro.wallpaper.data.model.customize

import android.os.Parcelable

import com.tallatro.wallpaper.data.model.Element
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.DiyLockState

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizeGravity(
    val title: String,
    val thumbUrl: String,
    val lock: Lock,
    val elements: List<Element>,
    val state: DiyLockState,
    var loading: Boolean = false,
    var select: Boolean = false,
) : Parcelable, Multiple {

    override val viewType: Int
        get() = 2

    val lockedByVideo: Boolean
        get() = lock.type == 1 && !unlocked
    /**
     * Type 0 is always unlocked; any other type needs state.unlockedBy to equal lock.type, so type
     * 1 with unlockedBy 1 is unlocked and lockedByVideo turns false.
     */
    val unlocked: Boolean
        get() = lock.type == 0 || lock.type == state.unlockedBy

    companion object {
        // with default state
        val NONE = CustomizeGravity("", "", Lock(), emptyList(), DiyLockState(), false, false)
    }
}
