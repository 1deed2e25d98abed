/*
 * Carries one photo, as a bitmap, an image uri and a caption, built from a Builder or rebuilt from
 * a Parcel. writeToParcel writes the base params bundle first, then bitmap, uri and caption. The
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package app.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One photo to share, given as a bitmap or as an image uri.
 */
class SharePhoto : ShareMedia<SharePhoto, SharePhoto.Builder> {
    override val mediaType: ShareMedia.MediaType = ShareMedia.MediaType.PHOTO
    val bitmap: Bitmap?
    val imageUrl: Uri?
    val caption: String?

    constructor(builder: Builder) : super(builder) {
        bitmap = builder.bitmap
        imageUrl = builder.imageUrl
        caption = builder.caption
    }

    constructor(parcel: Parcel) : super(parcel) {
        bitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
        imageUrl = parcel.readParcelable(Uri::class.java.classLoader)
        caption = parcel.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(bitmap, 0)
        out.writeParcelable(imageUrl, 0)
        out.writeString(caption)
    }

    override fun describeContents(): Int = 0

    /**
     * Its params bundle is inherited from ShareMedia.Builder, and the ShareMedia constructor
     * copies it into a new Bundle.
     */
    class Builder : ShareMedia.Builder<SharePhoto, Builder>() {
        var bitmap: Bitmap? = null
        var imageUrl: Uri? = null
        var caption: String? = null

        /** Copies the fields of [photo]; a null photo leaves this builder as it is. */
        fun readFrom(photo: SharePhoto?): Builder {
            // putAll merges the photo's params over any keys already in the builder, so keys it
            // doesn't contain stay.
            if (photo != null) {
                params.putAll(photo.params)
                bitmap = photo.bitmap
                imageUrl = photo.imageUrl
                caption = photo.caption
            }
            return this
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePhoto> = object : Parcelable.Creator<SharePhoto> {
            override fun createFromParcel(source: Parcel): SharePhoto = SharePhoto(source)
            // The array starts filled with nulls and has the requested size.
            override fun newArray(size: Int): Array<SharePhoto?> = arrayOfNulls(size)
        }
    }
}
