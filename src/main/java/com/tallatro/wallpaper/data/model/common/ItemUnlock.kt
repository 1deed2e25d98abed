/*
 * Holds a key and an integer type as one unlock entry and lets an Android Parcel carry it, writing
 * the key and then the type, and reading them back in that same order.
 */
package com.tallatro.wallpaper.data.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 解锁信息
 */
data class ItemUnlock(
    val key: String,
    val type: Int
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ItemUnlock> = object : Parcelable.Creator<ItemUnlock> {
            override fun createFromParcel(parcel: Parcel): ItemUnlock {
                // Reads in the order writeToParcel writes. The key is written as a non-null
                // String, which is why the !! holds.
                return ItemUnlock(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<ItemUnlock?> {
                return arrayOfNulls(size)
            }

        }

        val EMPTY = emptyItem()

        fun emptyItem() = ItemUnlock("", 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(type)
    }
}
