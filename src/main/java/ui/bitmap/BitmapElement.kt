/*
 * Wraps a bitmap with a density and a circle flag and precomputes its size as floats; equality and
 * hash cover only bitmap, density and circle, leaving the derived sizes and the mutable hash field
 * out.
 */
package ui.bitmap

import android.graphics.Bitmap

class BitmapElement(val bitmap: Bitmap, val density: Float, val circle: Boolean) {

    val width = bitmap.width.toFloat()
    val height = bitmap.height.toFloat()
    /**
     * A 200×100 bitmap gives 2.0; a zero height yields Infinity or NaN rather than throwing, since
     * this is float division.
     */
    val aspectRatio: Float = width / height
    var hash: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapElement) return false
        if (bitmap != other.bitmap) return false
        if (density.compareTo(other.density) != 0) return false
        return circle == other.circle
    }

    override fun hashCode(): Int {
        var result: Int = bitmap.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + (if (circle) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BitmapElement(bitmap=$bitmap, density=$density, circle=$circle)"
    }

}
