/*
 * Wraps one tag name for parceling. RecommendTag writes each ConfigTag inline through these
 * methods, and reading a null string throws at the non-null assertion.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable

data class ConfigTag(val name: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConfigTag> {
        override fun createFromParcel(parcel: Parcel): ConfigTag = ConfigTag(parcel.readString()!!)

        override fun newArray(size: Int): Array<ConfigTag?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
