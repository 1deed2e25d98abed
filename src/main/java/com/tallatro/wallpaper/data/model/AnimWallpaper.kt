/*
 * Extends Wallpaper with an AnimImage payload, which it adds to equality, hashing and toString on
 * top of the base class's own checks, and makes the whole object parcelable. writeToParcel and
 * createFromParcel must agree field by field. Eleven values pass through constructor arguments.
 * originType is not a constructor parameter, so it is written last and assigned after construction
 * inside apply.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.lock.State

class AnimWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val animImage: AnimImage,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type = type,
    sectionItem = sectionItem,
    key = key,
    title = title,
    thumbUrl = thumbUrl,
    microThumb = microThumb,
    imageUrl = imageUrl,
    author = author,
    lock = lock,
    state = state
) {

    /**
     * Two objects are equal only if the other is also an AnimWallpaper, passes Wallpaper's equals,
     * and holds an equal AnimImage. Because AnimImage is a data class, that last check compares
     * its two strings by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimWallpaper) return false
        if (!super.equals(other)) return false

        if (animImage != other.animImage) return false

        return true
    }

    /**
     * Folds animImage into the base hash with the usual 31 multiplier, so that objects which
     * compare equal above also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + animImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimWallpaper(animImage='$animImage') ${super.toString()}"
    }

    /**
     * This order is the parcel format. Reordering, adding or removing a write without the same
     * change in createFromParcel would shift every later read. microThumb and author may be null
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(animImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimWallpaper> {
        /**
         * Reads mirror the write order. microThumb and author are read without a non-null
         * assertion, matching their nullable types. Every other value that comes back null throws.
         */
        override fun createFromParcel(parcel: Parcel): AnimWallpaper {
            return AnimWallpaper(
                type = parcel.readInt(),
                sectionItem = parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                thumbUrl = parcel.readString()!!,
                microThumb = parcel.readString(),
                imageUrl = parcel.readString()!!,
                animImage = parcel.readParcelable(AnimImage::class.java.classLoader)!!,
                author = parcel.readParcelable(Author::class.java.classLoader),
                lock = parcel.readParcelable(Lock::class.java.classLoader)!!,
                state = parcel.readParcelable(State::class.java.classLoader)!!,
            ).apply { originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<AnimWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
