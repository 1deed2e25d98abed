/*
 * Names a crop ratio by a title and X and Y parts; the shared aspectRatios list holds the preset
 * options.
 */
package app.diy.crop

data class AspectRatio(
    val aspectRatioTitle: String?,
    val aspectRatioX: Int,
    val aspectRatioY: Int
) {
    companion object {
        @JvmField
        val aspectRatios = arrayListOf(
            AspectRatio("Origin", 0, 0),
            AspectRatio("Free", 0, 0),
            AspectRatio("equality", 1, 1),
            AspectRatio("threetotwo", 2, 3),
            AspectRatio("twotothree", 3, 4),
            AspectRatio("sixteentonine", 9, 16),
        )
    }
}
