/*
 * Holds a scale factor with x and y offsets as an immutable value.
 */
package app.util2

data class Transform(
    val scale: Float,
    val dx: Float,
    val dy: Float
)
