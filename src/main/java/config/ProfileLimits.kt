package config

/** Limits of a user's profile texts. */
object ProfileLimits {
    /** The longest nickname, in characters. */
    const val MAX_NICK_NAME_LENGTH = 20

    /** The longest bio, in characters. */
    const val MAX_BIO_LENGTH = 200
}
