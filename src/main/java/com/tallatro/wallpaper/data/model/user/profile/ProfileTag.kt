/*
 * A selectable tag shown with view type 1. The name and isSelected go into a parcel as a string
 * followed by one byte, and the Parcel constructor reads them back in that order, turning a null
 * name into an empty string.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Multiple

class ProfileTag() : Multiple, Parcelable {
    override fun toString(): String {
        return "ProfileTag(name='$name', isSelected=$isSelected)"
    }

    override val viewType: Int get() = 1

    var name: String = ""
    var isSelected: Boolean = false

    constructor(parcel: Parcel) : this() {
        name = parcel.readString() ?: ""
        // Any nonzero byte counts as selected. writeToParcel only ever writes 1 or 0.
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileTag> {
        override fun createFromParcel(parcel: Parcel) = ProfileTag(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProfileTag?>(size)
    }
}
