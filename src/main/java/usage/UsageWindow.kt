/*
 * Enumerates four usage time windows, from the current activity to all time.
 */
package usage

internal enum class UsageWindow {

    CURRENT_ACTIVITY,

    FOREGROUND,

    BACKGROUND,

    ALL_TIME
}
