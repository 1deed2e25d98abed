/*
 * A Wallpaper subtype that adds a Parallax model, extends equality and hashing to include it, and
 * writes itself to an Android Parcel. The write and read sides must keep the same field order,
 * with originType written last and set after construction.
 */
package com.tallatro.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.kk.parallax3d.model.Parallax
import com.tallatro.wallpaper.data.model.lock.State

@Keep
class ParallaxWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val parallax: Parallax,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type,
    sectionItem,
    key,
    title,
    thumbUrl,
    microThumb,
    imageUrl,
    author,
    lock,
    state
) {

    /**
     * Equal only when the runtime classes match, the Wallpaper fields compare equal through
     * super.equals, and the parallax models are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ParallaxWallpaper
        if (parallax != other.parallax) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds parallax into the base hash with the usual 31 multiplier, which keeps hashCode
        // consistent with equals.
        var result = super.hashCode()
        result = 31 * result + parallax.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxWallpaper(parallaxImage='$parallax') ${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeParcelable(sectionItem, flags)
        writeString(key)
        writeString(title)
        writeString(thumbUrl)
        writeString(microThumb)
        writeString(imageUrl)
        writeParcelable(parallax, flags)
        writeParcelable(author, flags)
        writeParcelable(lock, flags)
        writeParcelable(state, flags)
        // originType is not a constructor argument, so it goes last and is restored separately on
        // read.
        writeInt(originType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxWallpaper> {
        /**
         * Non-null fields are unwrapped with !!, so a parcel without any of them throws. Only
         * microThumb and author may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ParallaxWallpaper(
                readInt(),
                readParcelable(SectionItem::class.java.classLoader)!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString(),
                readString()!!,
                readParcelable(Parallax::class.java.classLoader)!!,
                readParcelable(Author::class.java.classLoader),
                readParcelable(Lock::class.java.classLoader)!!,
                readParcelable(State::class.java.classLoader)!!
            ).apply { originType = readInt() }
        }

        override fun newArray(size: Int): Array<ParallaxWallpaper?> {
            return arrayOfNulls(size)
        }
    }

}
