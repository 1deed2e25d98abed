/*
 * Carries a list of photos for sharing and moves it across Android Parcels. The Builder collects
 * the photos, and the Builder constructor takes a snapshot of them. The Parcel constructor must
 * read in the same order that writeToParcel writes: the superclass fields first, then the photo
 * array.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable photo share content. The Builder keeps its photos in a mutable list; instances hold
 * a copy of that list.
 */
class SharePhotoContent : ShareContent<SharePhotoContent, SharePhotoContent.Builder> {
    val photos: List<SharePhoto>

    constructor(builder: Builder) : super(builder) {
        photos = builder.photos.toList()
    }

    constructor(parcel: Parcel) : super(parcel) {
        val readArray = parcel.readParcelableArray(ShareMedia::class.java.classLoader)
        val media = readArray?.mapNotNull { it as? ShareMedia<*, *> }.orEmpty()
        // Null entries and entries that are not SharePhoto are dropped without an error. For
        // example, an array holding a photo, a null and a ShareVideo yields a one-photo list.
        photos = media.mapNotNull { it as? SharePhoto }.toList()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelableArray(photos.toTypedArray(), flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePhotoContent> =
            object : Parcelable.Creator<SharePhotoContent> {
                override fun createFromParcel(parcel: Parcel): SharePhotoContent {
                    return SharePhotoContent(parcel)
                }

                override fun newArray(size: Int): Array<SharePhotoContent?> {
                    return arrayOfNulls(size)
                }
            }
    }

    class Builder : ShareContent.Builder<SharePhotoContent, Builder>() {
        val photos = ArrayList<SharePhoto>()

        fun addPhoto(photo: SharePhoto?): Builder {
            if (photo != null) {
                // Each photo is stored as a rebuilt copy, not as the caller's object. Null photos
                // are skipped, so optional values can be passed in.
                photos.add(SharePhoto(SharePhoto.Builder().readFrom(photo)))
            }
            return this
        }

        fun addPhotos(list: List<SharePhoto>?): Builder {
            if (list != null) {
                for (photo in list) {
                    addPhoto(photo)
                }
            }
            return this
        }
    }
}
