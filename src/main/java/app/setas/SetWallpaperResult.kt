/*
 * Outcome of a set attempt, plus whether to show a toast.
 */
package app.setas

data class SetWallpaperResult(
    val success: Boolean, val showToast: Boolean
) {
    override fun toString(): String = "Result(success=$success, showToast=$showToast)"
}
