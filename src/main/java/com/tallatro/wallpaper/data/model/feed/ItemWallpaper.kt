/*
 * Parcelable wallpaper feed item whose lock status comes from bit flags in lock.type checked
 * against state.unlockedBy.
 */
package com.tallatro.wallpaper.data.model.feed

import android.os.Parcelable
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.lock.State
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemWallpaper(
    val key: String,
    val thumbUrl: String,
    val lock: Lock,
    val type: Int,
    val state: State = State(),
    val sectionItem: SectionItem,
) : FeedItem, Parcelable {

    /**
     * Unlocked when there is no lock or when any bit of lock.type also appears in unlockedBy. For
     * example, type 6 with unlockedBy 2 gives 6 and 2 = 2.
     */
    val unlocked: Boolean
        get() = lock.type == 0 || (lock.type and (state.unlockedBy)) != 0

    /**
     * The infix and binds tighter than !=, so this tests the bit with value 2.
     */
    val lockedByCoin: Boolean
        get() = lock.type and 2 != 0

    val hasMysteryAndUnlock: Boolean
        get() = lock.type == 4 && !unlocked
}
