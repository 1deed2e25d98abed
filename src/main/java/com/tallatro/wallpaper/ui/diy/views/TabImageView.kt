/*
 * Draws one bitmap, tinted with a single colour, centred in a view that always measures as a
 * square. The bitmap comes from srcBitmap directly or from a drawable resource through
 * srcBitmapRes. The view redraws only when refresh is set to true.
 */
package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import androidx.core.graphics.drawable.toBitmap

class TabImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Null is ignored, so once set, the bitmap can be replaced but not cleared. srcRect always
     * spans the whole bitmap.
     */
    var srcBitmap: Bitmap? = null
        set(value) {
            if (value == null) {
                return
            }
            field = value
            srcRect.set(0, 0, field!!.width, field!!.height)
        }
    /**
     * Only true triggers invalidate(); changing the bitmap or colours alone does not redraw the
     * view.
     */
    var refresh = false
        set(value) {
            field = value
            if (value) {
                invalidate()
            }
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val srcRect = Rect()
    private val dstRect = Rect()
    private var iconSize: Int = 0

    /**
     * A value of 0 is ignored and the previous colour is kept.
     */
    var bgColor = Color.WHITE
        set(value) {
            if (value == 0) {
                return
            }
            field = value
        }
    /**
     * SRC_IN keeps the bitmap's alpha and replaces its colour, so every visible pixel takes this
     * colour. A value of 0 is ignored.
     */
    var srcPorterColor = Color.WHITE
        set(value) {
            if (value == 0) {
                return
            }
            field = value
            paint.colorFilter = PorterDuffColorFilter(field, PorterDuff.Mode.SRC_IN)
        }
    var srcBitmapRes = -1
        set(value) {
            if (value <= 0) {
                return
            }
            field = value
            // Returns silently if the resource has no drawable. toBitmap renders the drawable at
            // its intrinsic size.
            val d = ContextCompat.getDrawable(context, field) ?: return
            srcBitmap = d.toBitmap()
        }

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        val type = context.obtainStyledAttributes(attrs, styleable.TabImageView)
        bgColor = type.getColor(0, Color.BLACK)
        iconSize = type.getDimensionPixelSize(2, -1)
        srcPorterColor =
            type.getColor(1, Color.BLACK)
        // If the attribute resolved to 0, the setter ignored it, and this rebuilds the filter from
        // the retained white.
        paint.colorFilter = PorterDuffColorFilter(this.srcPorterColor, PorterDuff.Mode.SRC_IN)
        type.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without the icon size attribute (-1) the icon fills the square view.
        val iconSize = if (iconSize < 0) width else iconSize
        srcBitmap?.apply {
            // A 100x100 view with iconSize 60 gives left = top = 20 and dstRect (20, 20, 80, 80).
            val left = (this@TabImageView.width - iconSize) / 2
            val top = (this@TabImageView.height - iconSize) / 2
            dstRect.set(left, top, left + iconSize, top + iconSize)
            canvas.drawBitmap(this, srcRect, dstRect, paint)
        }
    }

    /**
     * Takes the smaller of the two spec sizes regardless of mode; a 300x200 spec measures as
     * 200x200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = Math.min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(size, size)
    }
}
