/*
 * A profile entry identified only by profileType, which is the single int written to and read from
 * the parcel. The inherited BaseProfile fields stay out of the parcel, and equality compares
 * profileType alone.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable

data class NormalProfile(
    override val profileType: Int,
) : BaseProfile(), Parcelable {

    companion object CREATOR : Parcelable.Creator<NormalProfile> {
        override fun createFromParcel(parcel: Parcel) = NormalProfile(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NormalProfile?>(size)
    }

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(profileType)
    }

    override fun describeContents() = 0
}
