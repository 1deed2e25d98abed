package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.lock.State

/**
 * A video wallpaper: imageUrl is its still frame, videoUrl the clip.
 */
@Keep
class VideoWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val videoUrl: String,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoWallpaper) return false
        return super.equals(other) && videoUrl == other.videoUrl
    }

    override fun hashCode(): Int = 31 * super.hashCode() + videoUrl.hashCode()

    override fun toString(): String = "VideoWallpaper(videoUrl='$videoUrl') ${super.toString()}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoWallpaper> {
        override fun createFromParcel(parcel: Parcel): VideoWallpaper = VideoWallpaper(
            type = parcel.readInt(),
            sectionItem = parcel.readParcelable(SectionItem::class.java.classLoader)!!,
            key = parcel.readString()!!,
            title = parcel.readString()!!,
            thumbUrl = parcel.readString()!!,
            microThumb = parcel.readString(),
            imageUrl = parcel.readString()!!,
            videoUrl = parcel.readString()!!,
            author = parcel.readParcelable(Author::class.java.classLoader),
            lock = parcel.readParcelable(Lock::class.java.classLoader)!!,
            state = parcel.readParcelable(State::class.java.classLoader)!!
        ).apply { originType = parcel.readInt() }

        override fun newArray(size: Int): Array<VideoWallpaper?> = arrayOfNulls(size)
    }
}
