/*
 * Carries the resource key returned by an upload and passes it through a Parcel as a single
 * nullable string.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

data class DiyUploadResult(
    val resourceKey: String? = "",
) : Parcelable {

    /**
     * readString can return null, and the nullable resourceKey accepts it. A null key therefore
     * comes back as null, not as the default empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyUploadResult> {
        override fun createFromParcel(parcel: Parcel): DiyUploadResult {
            return DiyUploadResult(parcel)
        }

        override fun newArray(size: Int): Array<DiyUploadResult?> {
            return arrayOfNulls(size)
        }
    }
}
