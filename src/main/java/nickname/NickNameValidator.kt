package nickname

import config.ProfileLimits

/** A nickname is valid when it has a non-blank text within the length limit and none of "@<>/.". */
object NickNameValidator {
    private const val FORBIDDEN = "@<>/."

    fun isValidNickName(nickName: String?): Boolean =
        !nickName.isNullOrBlank() &&
            nickName.length <= ProfileLimits.MAX_NICK_NAME_LENGTH &&
            nickName.none { it in FORBIDDEN }
}
