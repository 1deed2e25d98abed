/*
 * Holds a gravity image as a background colour, a background URL and a list of elements, and
 * parcels it by hand.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 重力
 */
@Keep
data class GravityImage(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeString(bgUrl)
        // The count goes first so createFromParcel knows how many elements to read back, in this
        // same order.
        out.writeInt(elements.size)
        elements.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<GravityImage> {
        override fun createFromParcel(parcel: Parcel): GravityImage {
            // A null string in the parcel makes this throw.
            val bgColor = parcel.readString()!!
            val bgUrl = parcel.readString()!!
            val elementsSize = parcel.readInt()
            val elements = ArrayList<Element>(elementsSize)
            for (i in 0 until elementsSize) {
                elements.add(Element.CREATOR.createFromParcel(parcel))
            }
            return GravityImage(bgColor, bgUrl, elements)
        }

        override fun newArray(size: Int): Array<GravityImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GravityImage> = Creator()
    }
}
