/*
 * Carries a background colour string and a wallpaper zip string through Android Parcels.
 * createFromParcel must read the two strings in the order writeToParcel writes them, and it
 * asserts both are non-null.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

data class AnimImage(
    val backgroundColor: String,
    val wallpaperZip: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundColor)
        dest.writeString(wallpaperZip)
    }

    companion object CREATOR : Parcelable.Creator<AnimImage> {
        override fun createFromParcel(parcel: Parcel): AnimImage {
            return AnimImage(
                backgroundColor = parcel.readString()!!,
                wallpaperZip = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AnimImage?> {
            return arrayOfNulls(size)
        }
    }
}
