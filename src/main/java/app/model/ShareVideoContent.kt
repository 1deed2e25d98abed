/*
 * Carries video share data across Parcels: the media, a preview photo, people ids and a ref
 * string. The class has only a Parcel constructor. It reads in the same order that writeToParcel
 * writes: the superclass fields, media, preview photo, id list, then ref.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ShareVideoContent : ShareContent<ShareVideoContent, Any> {
    val media: ShareMedia<*, *>?
    val previewPhoto: SharePhoto?
    val peopleIds: List<String>?
    val ref: String?

    constructor(parcel: Parcel) : super(parcel) {
        media = parcel.readParcelable<ShareMedia<*, *>>(
            ShareMedia::class.java.classLoader
        )
        previewPhoto = parcel.readParcelable(SharePhoto::class.java.classLoader)
        val strings = ArrayList<String>()
        parcel.readStringList(strings)
        // An empty list becomes null. So an instance written with empty peopleIds reads back with
        // null, not with an empty list.
        peopleIds = if (strings.isEmpty()) null else strings.toList()
        ref = parcel.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(media, 0)
        out.writeParcelable(previewPhoto, 0)
        // Writes a copy of the ids, or null when there are none.
        out.writeStringList(if (peopleIds == null) null else peopleIds.toList())
        out.writeString(ref)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareVideoContent> =
            object : Parcelable.Creator<ShareVideoContent> {
                override fun createFromParcel(parcel: Parcel): ShareVideoContent {
                    return ShareVideoContent(parcel)
                }

                override fun newArray(size: Int): Array<ShareVideoContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
