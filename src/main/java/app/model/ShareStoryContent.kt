/*
 * Holds the fields of a story share and restores them from a Parcel. The fields are a title, a
 * subtitle, a sticker photo and a background video. The class has only a Parcel constructor. It
 * reads in the same order that writeToParcel writes: the superclass fields, title, subtitle,
 * sticker, then video.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ShareStoryContent : ShareContent<ShareStoryContent, Any> {
    val title: String?
    val subtitle: String?
    val stickerImage: SharePhoto?
    val backgroundVideo: ShareVideo?

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        subtitle = parcel.readString()
        val readParcelable = parcel.readParcelable<SharePhoto>(
            SharePhoto::class.java.classLoader
        )
        val photoBuilder = SharePhoto.Builder().readFrom(readParcelable)
        // The sticker is kept only when the photo read back has an image URL or a bitmap. In every
        // other case stickerImage is null.
        stickerImage = if (photoBuilder.imageUrl != null || photoBuilder.bitmap != null) SharePhoto(photoBuilder) else null
        val videoBuilder = ShareVideo.Builder()
        val video = parcel.readParcelable<ShareVideo>(
            ShareVideo::class.java.classLoader
        )
        if (video != null) {
            videoBuilder.localUrl = video.localUrl
        }
        // backgroundVideo is never null here. With no video in the Parcel it is a ShareVideo whose
        // localUrl is null. Only localUrl is carried over from the video that was read.
        backgroundVideo = ShareVideo(videoBuilder)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeParcelable(stickerImage, 0)
        out.writeParcelable(backgroundVideo, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareStoryContent> =
            object : Parcelable.Creator<ShareStoryContent> {
                override fun createFromParcel(parcel: Parcel): ShareStoryContent {
                    return ShareStoryContent(parcel)
                }

                override fun newArray(size: Int): Array<ShareStoryContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
