/*
 * Groups the start, loop and end Range values and flattens them into a Parcel as six ints, start
 * first. valid holds only when all three ranges are valid.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChargeRanges(
    val startRange: Range,
    val loopRange: Range,
    val endRange: Range,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * There is no presence flag because all three ranges are non-null, so the reader takes exactly
     * six ints in start, loop, end order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        startRange.writeToParcel(out, flags)
        loopRange.writeToParcel(out, flags)
        endRange.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeRanges> {

            override fun createFromParcel(parcel: Parcel): ChargeRanges {
                return ChargeRanges(
                    startRange = Range.CREATOR.createFromParcel(parcel),
                    loopRange = Range.CREATOR.createFromParcel(parcel),
                    endRange = Range.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<ChargeRanges?> {
                return arrayOfNulls(size)
            }
        }
    }

    val valid: Boolean
        get() {
            return try {
                startRange.valid && loopRange.valid && endRange.valid
            } catch (e: Exception) {
                false
            }
        }
}
