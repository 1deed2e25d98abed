/*
 * A profile entry of type 1 holding a photo URL. Its parcel carries only photoUrl, and a null
 * value read back becomes an empty string.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable

class ProfilePhoto() : UserProfile, Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfilePhoto> {
        override fun createFromParcel(parcel: Parcel) = ProfilePhoto(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProfilePhoto?>(size)
    }

    /**
     * A secondary constructor body runs after the property initializers, so the value read here is
     * not overwritten by the empty default.
     */
    constructor(parcel: Parcel) : this() {
        photoUrl = parcel.readString() ?: ""
    }

    var photoUrl: String = ""

    override fun toString(): String {
        return "ProfilePhoto(photoUrl='$photoUrl', profileType=$profileType)"
    }

    override fun describeContents() = 0

    override val profileType: Int get() = 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
    }

}
