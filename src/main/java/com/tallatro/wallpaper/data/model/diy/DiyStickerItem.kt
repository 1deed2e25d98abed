/*
 * Holds one sticker with its lock and its unlock state, and works out whether the sticker can be
 * used. It writes itself to a Parcel as url, then lock, then state, and the Parcel constructor
 * reads them back in that same order.
 */
package com.tallatro.wallpaper.data.model.diy

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Lock

data class DiyStickerItem(
    val url: String,
    val lock: Lock,
    val state: DiyLockState = emptyDiyLockState()
) : Parcelable {
    /**
     * Not written to the Parcel, so a restored item always starts with loading set to false.
     */
    var loading: Boolean = false
    /**
     * True only for lock type 1 while unlocked is false.
     */
    val lockedByVideo: Boolean
        get() = lock.type == 1 && !unlocked
    /**
     * Lock type 0 needs no unlock. Any other type counts as unlocked when state.unlockedBy equals
     * it: type 1 with unlockedBy 1 gives true, and type 1 with unlockedBy 0 gives false.
     */
    val unlocked: Boolean
        get() = (lock.type == 0 || lock.type == state.unlockedBy)

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Lock.CREATOR.createFromParcel(parcel),
        parcelableCreator<DiyLockState>().createFromParcel(parcel)
    )

    /**
     * Keeps only url and state, and drops the lock.
     */
    fun toUnLockItem(): UnLockItem {
        return UnLockItem(url, state)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        lock.writeToParcel(parcel, flags)
        state.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyStickerItem> {
        override fun createFromParcel(parcel: Parcel): DiyStickerItem {
            return DiyStickerItem(parcel)
        }

        override fun newArray(size: Int): Array<DiyStickerItem?> {
            return arrayOfNulls(size)
        }
    }
}
