package com.tallatro.wallpaper.data.model.api.user

import com.tallatro.wallpaper.data.model.user.UserSns

class ApiReqUserInfo {

    var name: String = ""

    var img: String = ""

    var birthday: String = ""

    var birthdayPublic: Int = 1

    var email: String = ""

    var emailPublic: Int = 0

    var homeUrl: String = ""

    var homeUrlPublic: Int = 0

    var sns: List<UserSns> = emptyList()

    var introduction: String = ""

    var tags: String = ""

    /**
     * Returns the first entry whose account equals type. Otherwise it returns a new blank entry
     * that is not added to sns: it is for reading; edits go through updateSnsItem.
     */
    fun getSnsItem(type: String): UserSns {
        sns.forEach {
            if (it.account == type) return it
        }
        return UserSns(type, "", 0)
    }

    /**
     * Runs block on the matching entry in place. With no match, block runs on a new blank entry,
     * which is then appended.
     */
    fun updateSnsItem(type: String, block: (UserSns) -> Unit) {
        sns.find { it.account == type }?.let {
            block.invoke(it)
        } ?: kotlin.run {
            UserSns(type, "", 0).also { item ->
                block.invoke(item)
                // sns is a read-only List, so the entry is added to a copy and the property is
                // reassigned.
                if (!sns.contains(item)) sns = sns.toMutableList().apply {
                    add(item)
                }
            }
        }
    }

    override fun toString(): String {
        return "ApiReqUserInfo(name='$name', img='$img', birthday='$birthday', birthdayPublic=$birthdayPublic, " +
                "email='$email', emailPublic=$emailPublic, homeUrl='$homeUrl', homeUrlPublic=$homeUrlPublic, " +
                "sns=$sns, introduction='$introduction', tags='$tags')"
    }
}
