package geometry

/**
 * Immutable value type, so equality and copy() cover all three fields, including rotation.
 */
data class Transform(
    /**
     * Horizontal translation.
     */
    val tx: Float,
    /**
     * Vertical translation.
     */
    val ty: Float,
    /**
     * Rotation scalar.
     */
    val rotation: Float
)
