package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.lock.State

/**
 * A wallpaper as screens show it. type: 0 photo, 1 video, 2 parallax, 3 gravity, 4 anim.
 * Subclasses add their content and write their own parcel in the same field order.
 */
@Keep
open class Wallpaper(
    val type: Int,
    val sectionItem: SectionItem,
    val key: String,
    val title: String,
    val thumbUrl: String,
    val microThumb: String?,
    val imageUrl: String,
    val author: Author? = null,
    val lock: Lock,
    val state: State = State()
) : FeedItem, Parcelable {

    /** The kind of the content as the server gave it; type may fall back to 0 on some devices. */
    var originType: Int = 0

    val unlocked: Boolean
        get() = lock.type == Lock.LOCK_NONE || (lock.type and state.unlockedBy) != 0

    val unlockByCoin: Boolean
        get() = lock.type and Lock.LOCK_COIN != 0

    val unlockByPuzzle: Boolean
        get() = lock.puzzle != null

    val hasMysteryAndUnlock: Boolean
        get() = lock.type == Lock.LOCK_MYSTERY && !unlocked

    fun toItemWallpaper() = ItemWallpaper(key, thumbUrl, lock, type, state, sectionItem)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wallpaper) return false
        return type == other.type && sectionItem == other.sectionItem && key == other.key &&
            title == other.title && thumbUrl == other.thumbUrl && microThumb == other.microThumb &&
            imageUrl == other.imageUrl && author == other.author && lock == other.lock && state == other.state
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + sectionItem.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + (microThumb?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + lock.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "Wallpaper(type=$type, key='$key', title='$title', thumbUrl='$thumbUrl', imageUrl='$imageUrl', " +
            "author=$author, lock=$lock, state=$state, originType=$originType)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper = Wallpaper(
            type = parcel.readInt(),
            sectionItem = parcel.readParcelable(SectionItem::class.java.classLoader)!!,
            key = parcel.readString()!!,
            title = parcel.readString()!!,
            thumbUrl = parcel.readString()!!,
            microThumb = parcel.readString(),
            imageUrl = parcel.readString()!!,
            author = parcel.readParcelable(Author::class.java.classLoader),
            lock = parcel.readParcelable(Lock::class.java.classLoader)!!,
            state = parcel.readParcelable(State::class.java.classLoader)!!
        ).apply { originType = parcel.readInt() }

        override fun newArray(size: Int): Array<Wallpaper?> = arrayOfNulls(size)
    }
}
