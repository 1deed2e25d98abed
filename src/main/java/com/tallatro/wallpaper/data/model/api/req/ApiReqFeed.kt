/*
 * Carries a feed request's paging window and source dimensions as a Parcelable, so it can travel
 * in a Bundle or Intent; fetchSize defaults to 30 when not given. The CREATOR rebuilds it through
 * the private Parcel constructor, which must read the four ints in the order writeToParcel writes
 * them.
 */
package com.tallatro.wallpaper.data.model.api.req

import android.os.Parcel
import android.os.Parcelable

data class ApiReqFeed(val offset: Int, val fetchSize: Int = 30, val sourceWidth: Int, val sourceHeight: Int) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiReqFeed> = object : Parcelable.Creator<ApiReqFeed> {
            override fun createFromParcel(parcel: Parcel): ApiReqFeed {
                return ApiReqFeed(parcel)
            }

            override fun newArray(size: Int): Array<ApiReqFeed?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        offset = parcel.readInt(),
        fetchSize = parcel.readInt(),
        sourceWidth = parcel.readInt(),
        sourceHeight = parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes offset, fetchSize, sourceWidth, sourceHeight; because all four are ints, reordering
     * this without the constructor would not fail but would swap values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(offset)
            writeInt(fetchSize)
            writeInt(sourceWidth)
            writeInt(sourceHeight)
        }
    }
}
