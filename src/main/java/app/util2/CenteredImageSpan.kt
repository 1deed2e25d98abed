/*
 * Draws an image span so that the drawable's vertical centre lines up with the centre of the
 * surrounding text rather than with its baseline.
 */
package app.util2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {
	override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
		val d: Drawable = drawable
		val fm = paint.fontMetricsInt
		// Midpoint of ascent and descent around baseline y, minus half the drawable height. With
		// y=100, ascent -40, descent 10 and bounds.bottom 30: (10+200-40)/2 - 15 = 70, so the
		// image spans 70..100.
		val transY = (fm.descent + y + y + fm.ascent) / 2 - d.bounds.bottom / 2
		canvas.save()
		canvas.translate(x, transY.toFloat())
		d.draw(canvas)
		canvas.restore()
	}
}
