/*
 * Immutable story made of image urls, a list of layers, a hot count and a lock. It goes through a
 * Parcel as four strings, then a layer count followed by that many inline layer records, then the
 * hot value and the lock's own record.
 */
package com.tallatro.wallpaper.data.model.story

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Lock

data class Story(
        val key: String, val title: String,
        val thumbUrl: String, val imgUrl: String,
        val layers: List<Layer>, val hot: Int,
        val lock: Lock
) : Parcelable {

    /**
     * Needs a non-empty key, thumbUrl and imgUrl, and every layer must be valid; all returns true
     * on an empty list, so a story with no layers can still pass.
     */
    fun isValid() = try {
        key.isNotEmpty() &&
                thumbUrl.isNotEmpty() &&
                imgUrl.isNotEmpty() &&
                layers.all { it.isValid() }
    } catch (e: Exception) {
        false
    }


    fun isFree() = lock.type == 0

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(thumbUrl)
        out.writeString(imgUrl)
        // The count comes first so the reader knows how many layer records follow: for example 2,
        // then two records, each an int, a string and four floats.
        out.writeInt(layers.size)
        for (l in layers) {
            l.writeToParcel(out, flags)
        }
        out.writeInt(hot)
        lock.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<Layer>(size).apply {
                            repeat(size) {
                                add(Layer.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt(),
                    Lock.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val IMAGE_RATIO = 0.5625f
        val LOCAL_FAKE = Story("", "",
                "", "",
                listOf(), 0, Lock())

        @JvmField
        val CREATOR: Parcelable.Creator<Story> = Creator()
    }
}
