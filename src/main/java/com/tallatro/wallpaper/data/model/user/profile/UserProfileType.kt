package com.tallatro.wallpaper.data.model.user.profile

/**
 * Profile row types, as the profile list numbers them.
 */
class UserProfileType {
    companion object {
        /** The SNS account of a contact row (13 to 16); "" for any other type. */
        fun getSnsType(type: Int): String = when (type) {
            13 -> "facebook"
            14 -> "instagram"
            15 -> "whatsapp"
            16 -> "telegram"
            else -> ""
        }
    }
}
