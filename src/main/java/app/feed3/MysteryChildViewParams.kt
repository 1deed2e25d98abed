/*
 * Immutable pairs of big and small text sizes and padding rectangles for a title and a verify
 * view.
 */
package app.feed3

import android.graphics.Rect

internal data class MysteryChildViewParams(
    val mysteryTitleBigVHSize: Float,
    val mysteryTitleSmallVHSize: Float,
    val mysteryVerifyBigVHSize: Float,
    val mysteryVerifySmallVHSize: Float,
    val verifyBigPaddingRect: Rect,
    val verifySmallPaddingRect: Rect
)
