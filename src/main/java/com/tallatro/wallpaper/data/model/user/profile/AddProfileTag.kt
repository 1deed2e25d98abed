/*
 * Carries a tag name and a list view type across Android parcels. writeToParcel writes the name
 * and then the view type, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Multiple

data class AddProfileTag(
    val name: String,
    override val viewType: Int = 2,
) : Multiple, Parcelable {
    companion object CREATOR : Parcelable.Creator<AddProfileTag> {
        override fun createFromParcel(parcel: Parcel): AddProfileTag {
            return AddProfileTag(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AddProfileTag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(viewType)
    }
}
