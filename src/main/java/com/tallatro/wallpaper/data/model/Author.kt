/*
 * Holds an author's key, name, photo URL and home URL as a parcelable feed item. Only those four
 * constructor values are written to the parcel, so loading is false again after unparcelling.
 * valid reports whether the name is usable.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import debug.DebugFlags

data class Author(
    val key: String?,
    val name: String,
    val photoUrl: String?,
    val homeUrl: String?
) : FeedItem, Parcelable {

    /**
     * Declared outside the data-class constructor, so equals, hashCode, copy and the parcel all
     * ignore it.
     */
    var loading: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
        dest.writeString(photoUrl)
        dest.writeString(homeUrl)
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                key = parcel.readString(),
                name = parcel.readString()!!,
                photoUrl = parcel.readString(),
                homeUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when name has at least one character. Any exception thrown by the check yields
     * false, and it is logged only when DebugFlags.isDebug is set.
     */
    val valid: Boolean get() {
        return try {
            name.length > 0
        } catch (ex: Exception) {
            if (DebugFlags.isDebug) {
                Log.e("LogUtil", "WallContent invalid")
            }
            false
        }
    }

}
