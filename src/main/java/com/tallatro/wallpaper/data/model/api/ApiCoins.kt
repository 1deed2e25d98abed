/*
 * Holds a coin point balance that can pass through a Parcel as a single int.
 */
package com.tallatro.wallpaper.data.model.api

import android.os.Parcel
import android.os.Parcelable

data class ApiCoins(val point: Int) : Parcelable {
    /**
     * Reads the one int that writeToParcel writes, so both sides must keep the same field order.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(point)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiCoins> {
            override fun createFromParcel(parcel: Parcel): ApiCoins {
                return ApiCoins(parcel)
            }

            override fun newArray(size: Int): Array<ApiCoins?> {
                return arrayOfNulls(size)
            }
        }
        val EMPTY = ApiCoins(0)
    }
}
