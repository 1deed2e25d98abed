/*
 * Parcelable report of a like action with source, reason and total. The Parcel constructor must
 * read the fields in the same order writeToParcel writes them: two strings, then the int.
 */
package app.like

import android.os.Parcel
import android.os.Parcelable

data class WallpaperLikedReport(
    val source: String,
    val reason: String,
    val total: Int,
) : Parcelable {
    /**
     * The !! calls throw if a string in the parcel was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(reason)
        dest.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperLikedReport> {
        override fun createFromParcel(parcel: Parcel) = WallpaperLikedReport(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WallpaperLikedReport>(size)
    }
}
