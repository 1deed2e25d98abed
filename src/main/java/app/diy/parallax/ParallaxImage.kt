/*
 * Helpers for drawing a cropped background bitmap and for converting power values to and from
 * percentages.
 */
package app.diy.parallax

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Size
import kotlin.math.max

val backgroundSize = Size(2304, 2304)

fun createBackgroundBitmap(bgSize: Size, bitmap: Bitmap, color: Int): Bitmap {
    val output = Bitmap.createBitmap(bgSize.width, bgSize.height, Bitmap.Config.ARGB_8888)
    output.eraseColor(color)
    val canvas = Canvas(output)

    val matrix = Matrix()
    // This is a center-crop: the larger ratio covers both sides. For example, 1000x500 into
    // 2304x2304 gives scale 4.608, width 4608 and an x offset of -1152.
    val scale = max(
        bgSize.width.toFloat() / bitmap.width,
        bgSize.height.toFloat() / bitmap.height
    )
    matrix.postScale(scale, scale)
    matrix.postTranslate(
        (bgSize.width - bitmap.width * scale) / 2f,
        (bgSize.height - bitmap.height * scale) / 2f
    )
    canvas.drawBitmap(bitmap, matrix, Paint())

    return output
}

fun Float.percentText(): String {
    // Truncates, so 0.456 gives "45".
    return (this * 100).toInt().toString()
}

fun Int.toPowerValue(): Float {
    // Maps 0..100 onto -1..1, so 50 becomes 0.
    return (this - 50) / 50f
}
