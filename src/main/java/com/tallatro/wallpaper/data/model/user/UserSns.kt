/*
 * Holds one social account entry: an account name, a value and a public flag. writeToParcel and
 * Creator.createFromParcel handle the three fields in the same fixed order, and UserInfo embeds
 * these entries inline in its own parcel after a count.
 */
package com.tallatro.wallpaper.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserSns(
    var account: String = "facebook",
    var value: String = "",
    var isPublic: Int = 1
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSns> = Creator()
    }

    class Creator : Parcelable.Creator<UserSns> {

        override fun createFromParcel(source: Parcel): UserSns {
            // Both strings are read with !!, so they must have been written non-null.
            return UserSns(
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserSns?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(account)
        dest.writeString(value)
        dest.writeInt(isPublic)
    }
}
