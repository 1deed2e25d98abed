/*
 * Parcelable value holding a URL, a density float and a shape int. createFromParcel must read a
 * string, then a float, then an int, exactly as writeToParcel writes them.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

data class Element(
    val url: String,
    val density: Float,
    val shape: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeFloat(density)
        dest.writeInt(shape)
    }

    companion object CREATOR : Parcelable.Creator<Element> {
        override fun createFromParcel(parcel: Parcel): Element {
            // url is asserted non-null on read, so a parcel whose first value is a null string
            // throws here.
            return Element(
                url = parcel.readString()!!,
                density = parcel.readFloat(),
                shape = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Element?> {
            return arrayOfNulls(size)
        }
    }
}
