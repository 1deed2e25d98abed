/*
 * Describes a video to share by its local Uri, and its mediaType is always VIDEO. The localUrl
 * comes either from a Builder or from a Parcel. Both constructors and writeToParcel use the same
 * order: the superclass fields, then the Uri.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ShareVideo : ShareMedia<ShareVideo, ShareVideo.Builder> {
    override val mediaType: ShareMedia.MediaType = ShareMedia.MediaType.VIDEO
    val localUrl: Uri?

    constructor(builder: Builder) : super(builder) {
        localUrl = builder.localUrl
    }

    constructor(parcel: Parcel) : super(parcel) {
        localUrl = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // A null localUrl is written as null and reads back as null.
        out.writeParcelable(localUrl, 0)
    }

    override fun describeContents(): Int = 0

    class Builder : ShareMedia.Builder<ShareVideo, Builder>() {
        var localUrl: Uri? = null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareVideo> = object : Parcelable.Creator<ShareVideo> {
            override fun createFromParcel(source: Parcel): ShareVideo = ShareVideo(source)
            override fun newArray(size: Int): Array<ShareVideo?> = arrayOfNulls(size)
        }
    }
}
