/*
 * Packs a coin report's source, type, earned, count and total, plus an optional extra Bundle, into
 * a Parcelable for passing between screens. The CREATOR rebuilds it through the private Parcel
 * constructor, which reads the fields in exactly the order writeToParcel writes them.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CoinMoreReportArgs(
    val source: String,
    val type: Int,
    val earned: Int,
    val count: Int,
    val total: Int,
    val extraBundle: Bundle?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinMoreReportArgs> = object : Parcelable.Creator<CoinMoreReportArgs> {
            override fun createFromParcel(parcel: Parcel): CoinMoreReportArgs {
                return CoinMoreReportArgs(parcel)
            }

            override fun newArray(size: Int): Array<CoinMoreReportArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * source is read with !!, so a parcel holding a null string at that slot throws here, while
     * extraBundle may legitimately come back null.
     */
    private constructor(parcel: Parcel) : this(
        source = parcel.readString()!!,
        type = parcel.readInt(),
        earned = parcel.readInt(),
        count = parcel.readInt(),
        total = parcel.readInt(),
        extraBundle = parcel.readBundle(CoinMoreReportArgs::class.java.classLoader),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(source)
            writeInt(type)
            writeInt(earned)
            writeInt(count)
            writeInt(total)
            writeBundle(extraBundle)
        }
    }

}
