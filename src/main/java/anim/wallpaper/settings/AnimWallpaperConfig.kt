/*
 * Holds the anim wallpaper choice as a background colour string and a wallpaper URL string, and
 * lets Android pass it through a Parcel.
 */
package anim.wallpaper.settings

import android.os.Parcel
import android.os.Parcelable

data class AnimWallpaperConfig(
    val backgroundColor: String,
    val wallpaperUrl: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The fields are written in this order, and createFromParcel must read them back in the
        // same order.
        out.writeString(backgroundColor)
        out.writeString(wallpaperUrl)
    }

    companion object CREATOR : Parcelable.Creator<AnimWallpaperConfig> {
        override fun createFromParcel(parcel: Parcel): AnimWallpaperConfig {
            // Reads the strings in write order. A null string fails the !! check with a
            // NullPointerException.
            return AnimWallpaperConfig(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<AnimWallpaperConfig?> {
            return arrayOfNulls(size)
        }
    }

}
