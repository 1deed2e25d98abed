/*
 * A titled group of recommended ConfigTags that can be turned into unselected ProfileTags for a
 * list. Its parcel holds the title, then the tag count, then each tag written inline, and CREATOR
 * uses the count to know how many tags to read.
 */
package com.tallatro.wallpaper.data.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.tallatro.wallpaper.data.model.Multiple

data class RecommendTag(val title: String, val tags: List<ConfigTag>) : Parcelable {
    /**
     * Each ConfigTag maps to a new ProfileTag with the same name and isSelected set to false, so
     * two tags in give two rows out.
     */
    fun toProfileTagList(): List<Multiple> = tags.map { tag ->
        ProfileTag().apply {
            name = tag.name
            isSelected = false
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendTag> {
        override fun createFromParcel(parcel: Parcel): RecommendTag {
            val title = parcel.readString()
            val size = parcel.readInt()
            val tags = mutableListOf<ConfigTag>().apply {
                repeat(size) { add(ConfigTag.CREATOR.createFromParcel(parcel)) }
            }
            return RecommendTag(title!!, tags)
        }

        override fun newArray(size: Int): Array<RecommendTag?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(tags.size)
        tags.forEach { tag ->
            tag.writeToParcel(dest, flags)
        }
    }
}
