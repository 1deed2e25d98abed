/*
 * Bundles a coin checkout's balance and amount with a Wallpaper and an extra Bundle into one
 * Parcelable. The private Parcel constructor reads back in writeToParcel's order: two ints, then
 * the nested Wallpaper, then the Bundle.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.tallatro.wallpaper.data.model.Wallpaper

data class CoinsCheckoutArgs(
    val balance: Int,
    val amount: Int,
    val wallpaper: Wallpaper,
    val extraBundle: Bundle
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinsCheckoutArgs> = object : Parcelable.Creator<CoinsCheckoutArgs> {
            override fun createFromParcel(parcel: Parcel): CoinsCheckoutArgs {
                return CoinsCheckoutArgs(parcel)
            }

            override fun newArray(size: Int): Array<CoinsCheckoutArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both nested reads use this class's class loader and are asserted non-null with !!, so a
     * parcel that holds a null Wallpaper or Bundle throws here.
     */
    private constructor(parcel: Parcel) : this(
        balance = parcel.readInt(),
        amount = parcel.readInt(),
        wallpaper = parcel.readParcelable<Wallpaper>(CoinsCheckoutArgs::class.java.classLoader)!!,
        extraBundle = parcel.readBundle(CoinsCheckoutArgs::class.java.classLoader)!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(balance)
            writeInt(amount)
            writeParcelable(wallpaper, flags)
            writeBundle(extraBundle)
        }
    }
}
