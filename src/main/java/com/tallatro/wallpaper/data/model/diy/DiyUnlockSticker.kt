/*
 * Records a time together with the list of unlocked items. It writes the time, then the list size,
 * then each item in order. The Parcel constructor reads the same sequence to rebuild a mutable
 * list.
 */
package com.tallatro.wallpaper.data.model.diy

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * 已解锁的列表模型
 */
data class DiyUnlockSticker(
    val time: Long,
    val list: MutableList<UnLockItem>
) : Parcelable {

    /**
     * Looks only at the list, so the time has no effect on the result.
     */
    val isEmpty: Boolean
        get() = list.isEmpty()

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.run {
            // This size prefix comes from writeToParcel. A size of 0 yields an empty list because
            // the loop runs zero times.
            val size = readInt()
            val list = mutableListOf<UnLockItem>()
            for (i in 0 until size) {
                list.add(parcelableCreator<UnLockItem>().createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.run {
            // The count must come before the items so the reader knows how many UnLockItem records
            // to consume.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyUnlockSticker> {

        val EMPTY = DiyUnlockSticker(0, mutableListOf())

        override fun createFromParcel(parcel: Parcel): DiyUnlockSticker {
            return DiyUnlockSticker(parcel)
        }

        override fun newArray(size: Int): Array<DiyUnlockSticker?> {
            return arrayOfNulls(size)
        }
    }

}
