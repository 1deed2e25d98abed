/*
 * Carries the arguments for a not-enough-coins screen through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same five fields in the same order, because nothing in
 * the Parcel marks which value is which.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CoinsNotEnoughArgs(
    val source: String,
    val hasShowLikeButton: Boolean = true,
    val likedState: Int = 0,
    val lockCoinCount: Int,
    val extraBundle: Bundle?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (hasShowLikeButton) 1 else 0)
        parcel.writeInt(likedState)
        parcel.writeInt(lockCoinCount)
        // A null extraBundle is allowed here and comes back as null from readBundle.
        parcel.writeBundle(extraBundle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CoinsNotEnoughArgs> {
        override fun createFromParcel(parcel: Parcel): CoinsNotEnoughArgs {
            return CoinsNotEnoughArgs(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readBundle(CoinsNotEnoughArgs::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CoinsNotEnoughArgs?> = arrayOfNulls(size)
    }

}
