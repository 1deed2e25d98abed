/*
 * Groups profile entries into one entry whose profileType is 2. The parcel holds a count followed
 * by each item through writeValue and readValue, so every item must be a type that Parcel can
 * write, such as a Parcelable.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileGroup(val items: List<UserProfile>) : UserProfile, Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileGroup> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProfileGroup {
            val count = parcel.readInt()
            val items = ArrayList<Any?>(count)
            for (i in 0 until count) {
                items.add(parcel.readValue(ProfileGroup::class.java.classLoader))
            }
            // The cast is unchecked, so an item of the wrong type only fails when it is used as a
            // UserProfile.
            return ProfileGroup(items as List<UserProfile>)
        }

        override fun newArray(size: Int): Array<ProfileGroup?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override val profileType: Int get() = 2

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { item -> parcel.writeValue(item) }
    }

}
