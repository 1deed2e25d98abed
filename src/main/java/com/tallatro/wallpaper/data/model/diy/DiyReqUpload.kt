package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * Carries a DIY upload request: a file plus type, name, category and tags. Only the four non-file
 * fields go through a Parcel, and they are read back in the same order writeToParcel writes them.
 */
class DiyReqUpload() : Parcelable {
    /**
     * file is never written to the parcel, so an instance made by createFromParcel has file set to
     * null.
     */
    var file: File? = null
    var type: Int = 0
    var name: String = ""
    var category: String = ""
    var tags: String = ""

    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        name = parcel.readString() ?: ""
        category = parcel.readString() ?: ""
        // A null string read back becomes "".
        tags = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return "DiyReqUpload(file=$file, type=$type, name='$name', category='$category', tags='$tags')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(category)
        parcel.writeString(tags)
    }

    override fun describeContents(): Int {
        // Returns 0, which marks no special objects such as file descriptors in the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyReqUpload> {
        override fun createFromParcel(parcel: Parcel): DiyReqUpload {
            return DiyReqUpload(parcel)
        }

        override fun newArray(size: Int): Array<DiyReqUpload?> {
            return arrayOfNulls(size)
        }
    }


}
