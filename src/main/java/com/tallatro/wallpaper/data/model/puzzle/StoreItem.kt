/*
 * Holds a mutable store entry (type, amount, price, loading flag) and sends it through an Android
 * Parcel, writing and reading the four fields in one fixed order.
 */
package com.tallatro.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

class StoreItem() : Parcelable {

    /**
     * Starts at 1 rather than 0 when built with the no-argument constructor.
     */
    var type = 1
    var amount = 0
    var price = 0

    var loading = false

    /**
     * Reads the fields in exactly the order writeToParcel writes them; loading comes back true for
     * any nonzero byte.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        amount = parcel.readInt()
        price = parcel.readInt()
        loading = parcel.readByte() != 0.toByte()
    }

    override fun toString(): String {
        return "StoreItem(type=$type, amount=$amount, price=$price, loading=$loading)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(amount)
        parcel.writeInt(price)
        parcel.writeByte(if (loading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreItem> {
        override fun createFromParcel(parcel: Parcel): StoreItem {
            return StoreItem(parcel)
        }

        override fun newArray(size: Int): Array<StoreItem?> {
            return arrayOfNulls(size)
        }
    }
}
