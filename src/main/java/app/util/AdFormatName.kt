package app.util

/**
 * The revenue label of an ad unit type: 0 and 10 give "INTER", unlisted types "UNKNOWN".
 */
fun adFormatName(type: Int): String = when (type) {
    1, 11 -> "REWARDED"
    0, 10 -> "INTER"
    3 -> "REWARDED_INTER"
    4, 14 -> "NATIVE"
    16 -> "BANNER"
    2 -> "APP_OPEN"
    else -> "UNKNOWN"
}
