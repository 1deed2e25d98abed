/*
 * Holds a user's profile and moves it through Android Parcels field by field. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back in that same
 * order, so any added, removed or reordered field must change in both. The nullable sns list and
 * relation are each preceded by a 0/1 presence flag, and each sns entry goes through UserSns's own
 * parcel code. EMPTY is a blank instance, and isEmpty reports it as empty because its key and name
 * are both empty.
 */
package com.tallatro.wallpaper.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val key: String,
    val name: String = "",
    val birthday: String = "",
    val birthdayPublic: Int = 1,
    val img: String? = null,
    val point: Int = 0,
    val sns: List<UserSns>? = null,
    val email: String? = null,
    val emailPublic: Int = 0,
    val homeUrl: String? = null,
    val homeUrlPublic: Int = 0,
    var introduction: String? = null,
    val tags: String? = null,
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val isAuth: Int = 0,
    @RelationType val relation: Int? = null
) : Parcelable {

    /**
     * Turns comma-separated tags into slash-separated text, so "art,nature" becomes "art/nature";
     * null tags give an empty string.
     */
    val showTagText: String
        get() {
            return tags?.replace(",", "/") ?: ""
        }

    companion object {
        /**
         * Arguments are positional in constructor order, so this sets birthdayPublic to 0 and
         * relation to 1 instead of the defaults.
         */
        val EMPTY = UserInfo("", "", "", 0, "", 0, null, "", 0, "", 0, "", null, 0, 0, 0, 1)

        /**
         * Four placeholder entries, each with an empty value and marked public.
         */
        fun emptyUserSnsList(): List<UserSns> {
            return listOf(
                UserSns("facebook", "", 1),
                UserSns("whatsapp", "", 1),
                UserSns("instagram", "", 1),
                UserSns("telegram", "", 1)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfo> {

        override fun createFromParcel(source: Parcel): UserInfo {
            return UserInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) null else {
                    // Flag 1 means a count follows, then that many UserSns records, matching the
                    // layout writeToParcel produces.
                    val size = source.readInt()
                    val result = mutableListOf<UserSns>()
                    for (i in 0 until size) {
                        result.add(UserSns.CREATOR.createFromParcel(source))
                    }
                    result
                },
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)
        dest.writeString(birthday)
        dest.writeInt(birthdayPublic)
        dest.writeString(img)
        dest.writeInt(point)
        if (sns == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sns.size)
            sns.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(email)
        dest.writeInt(emailPublic)
        dest.writeString(homeUrl)
        dest.writeInt(homeUrlPublic)
        dest.writeString(introduction)
        dest.writeString(tags)
        dest.writeInt(followerCount)
        dest.writeInt(followingCount)
        dest.writeInt(isAuth)
        // Writes a flag before the value so that a null relation reads back as null.
        if (relation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(relation)
        }
    }

    fun getSnsItem(type: String): UserSns {
        // Falls back to a new UserSns (account "facebook", empty value, public) when sns is null
        // or no entry's account equals type.
        return sns?.firstOrNull { it.account == type } ?: UserSns()
    }

    fun isEmpty(): Boolean {
        return key.isEmpty() && name.isEmpty()
    }
}
