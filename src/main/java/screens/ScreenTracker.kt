package screens

/**
 * A host screen told which of its pages shows, e.g. "wallpaper" or "charge_show".
 */
interface ScreenTracker {
    fun trackScreen(name: String)
}
