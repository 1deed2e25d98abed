package config

/** Limits of a user's profile tags. */
object TagLimits {
    /** The most tags a profile holds. */
    const val MAX_TAG_COUNT = 5
}
