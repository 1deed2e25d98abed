/*
 * Holds an int pair, from and to, written to a Parcel as two ints and read back in the same order.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Range(
    val from: Int,
    val to: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(from)
        out.writeInt(to)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Range> {

            override fun createFromParcel(parcel: Parcel): Range {
                return Range(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Range?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Equal ends count as valid: Range(5, 5) passes, but Range(5, 4) fails.
     */
    val valid: Boolean
        get() {
            return to >= from
        }
}
