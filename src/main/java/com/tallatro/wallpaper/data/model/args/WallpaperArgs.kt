/*
 * Carries a source string and an optional Wallpaper through a Parcel. The Wallpaper is written and
 * read through its own Parcelable code.
 */
package com.tallatro.wallpaper.data.model.args

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Wallpaper

data class WallpaperArgs(
    val source: String,
    val wallpaper: Wallpaper?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        // writeParcelable also records a null value, so a missing wallpaper comes back as null.
        parcel.writeParcelable(wallpaper, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WallpaperArgs> {
        override fun createFromParcel(parcel: Parcel): WallpaperArgs {
            return WallpaperArgs(
                parcel.readString()!!,
                parcel.readParcelable(WallpaperArgs::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<WallpaperArgs?> = arrayOfNulls(size)
    }
}
