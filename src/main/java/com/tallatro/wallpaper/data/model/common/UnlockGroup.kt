/*
 * Wraps a mutable list of ItemUnlock entries and flattens it into a Parcel as a count followed by
 * each entry. Reading rebuilds the list by running the entry reader that many times.
 */
package com.tallatro.wallpaper.data.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 解锁壁纸列表
 */
data class UnlockGroup(
    //列表
    val list: MutableList<ItemUnlock>
) : Parcelable {
    companion object {
        /**
         * There is one shared instance and its list is mutable, so anything added to EMPTY.list
         * shows up for every user of EMPTY.
         */
        val EMPTY = UnlockGroup(ArrayList())

        @JvmField
        val CREATOR: Parcelable.Creator<UnlockGroup> = object : Parcelable.Creator<UnlockGroup> {
            override fun createFromParcel(parcel: Parcel): UnlockGroup {
                return UnlockGroup(
                    ArrayList<ItemUnlock>().apply {
                        repeat(parcel.readInt()) {
                            add(ItemUnlock.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<UnlockGroup?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
