/*
 * Pairs a bitmap with float tx and ty values as an immutable data class.
 */
package graphics.element

import android.graphics.Bitmap

data class BitmapElement(val bitmap: Bitmap, val tx: Float, val ty: Float)
