/*
 * Draws a spinnable prize wheel of coloured pie sectors, with a state-dependent icon and a title
 * along the arc of each sector, taken from LuckyCache.cache by position. One rotation angle in
 * degrees is the shared state. Drags set it through setRotate, and flings start an OverScroller
 * whose positions computeScroll feeds back into setRotate. onDraw lays everything out from that
 * angle, and getCurrentIndex maps it back to a sector index.
 */
package com.tallatro.wallpaper.ui.coins.lucky.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import cool.wallpapers.themes.widget.icon.background.pack.R
import androidx.core.graphics.drawable.toBitmap
import lucky.LuckyCache
import lucky.PartColorsProvider
import app.util2.DisplayUtils
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class LuckyView(val mContext: Context, attrs: AttributeSet?) : View(mContext, attrs) {

    var sectorCount = 10
    private var rotation: Int = DEFAULT_ROTATION
    /**
     * Computed once from the initial sectorCount, so assigning sectorCount later leaves it
     * unchanged; with the default 10 sectors each spans 36 degrees.
     */
    var sectorAngle: Int = 360 / sectorCount
    private var startOffset: Int = 0
    private lateinit var canvas: Canvas
    private var radius: Int = 0
    var touchEnabled: Boolean = false
    private val bounds = RectF()
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val gestureDetector = GestureDetectorCompat(mContext, ScrollListener())
    private val scroller = OverScroller(mContext)
    @Suppress("UNCHECKED_CAST")
    private val arcColors by lazy { PartColorsProvider(this).invoke() as List<Int> }
    private var emptyBitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null
    var onLuckyEnd: ((Int) -> Unit)? = null
    private var minSize = 0

    init {
        // Attributes are read by styleable index, with defaults of white text, 14sp text and a
        // 50dp minSize. The array is recycled before the drawables are turned into bitmaps.
        val typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.LuckyView)
        val color = typeArray.getColor(
            0, Color.WHITE
        )
        val textSize = typeArray.getDimensionPixelSize(
            1,
            DisplayUtils.spToPx(14).toInt()
        ).toFloat()
        minSize = typeArray.getDimensionPixelSize(5, DisplayUtils.intDpToPx(50).toInt())

        val emptyDrawable = typeArray.getDrawable(2)
        val selectedDrawable = typeArray.getDrawable(4)
        typeArray.recycle()

        emptyDrawable?.let { emptyBitmap = it.toBitmap() }
        selectedDrawable?.let { selectedBitmap = it.toBitmap() }
        textPaint.color = color
        textPaint.textSize = textSize
        textPaint.isFakeBoldText = true
        textPaint.letterSpacing = 0.23f

        isClickable = true
    }
    /**
     * Normalizes rotation into 0..359 as a side effect. With 10 sectors of 36 degrees, rotation
     * 100 gives index 2, result 3 and returns 4. Rotation 200 gives index 5, result 0 and returns
     * 1. Rotation 216 gives index 6 and result 9, which equals sectorCount - 1 and so wraps to 0.
     */
    fun getCurrentIndex(): Int {
        rotation = (rotation % 360 + 360) % 360
        val index = rotation / sectorAngle

        // 起始点左右两侧角度相同。但索引不同
        val midIndex = sectorCount / 2

        val result = if (index in 0..midIndex) {
            midIndex - index
        } else {
            midIndex + (sectorCount - index)
        }

        // 起始点由 0 度旋转到 180，索引相同。由此修准索引
        return if (result == sectorCount - 1) 0 else result + 1
    }

    /**
     * While a fling runs, the scroller's current Y becomes the rotation, and setRotate schedules
     * the next frame, which calls back here until the fling ends.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.currY)
        }
        super.computeScroll()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        this.canvas = canvas

        // With no cached entries nothing is drawn and radius keeps its previous value.
        if (LuckyCache.cache.isEmpty()) return

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        radius = min(contentWidth, contentHeight) / 2
        val radiusF = radius.toFloat()
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (paddingLeft + contentWidth).toFloat(),
            (paddingTop + contentHeight).toFloat()
        )

        var startRotation = rotation - startOffset
        val colors = arcColors
        val midIndex = sectorCount / 2
        var colorIndex = 0
        // colorIndex restarts at sectorCount / 2, so with 10 sectors the palette indices go 0..4
        // and then 0..4 again.
        for (i in 0 until sectorCount) {
            if (colorIndex == midIndex) {
                colorIndex = 0
            }
            arcPaint.color = colors.getOrNull(colorIndex) ?: Color.WHITE
            canvas.drawArc(bounds, startRotation.toFloat(), sectorAngle.toFloat(), true, arcPaint)
            startRotation += sectorAngle
            colorIndex++
        }
        val centerX = width / 2
        val centerY = height / 2
        val iconHeight = (radiusF / 5 / 2).toInt()
        val distance = (radiusF * 4 / 5).toInt()
        val iconBounds = RectF()
        // Icon i is centred at angle rotation + (i + 1) * sectorAngle, four fifths of the radius
        // out, in a square of side radius / 5. This loop and the text loop each add sectorCount *
        // sectorAngle to rotation, which is 360 for 10 sectors.
        for (i in 0 until sectorCount) {
            val angle = Math.toRadians((rotation + sectorAngle).toDouble())
            val endX = (centerX + distance * cos(angle)).toFloat()
            val endY = (centerY + distance * sin(angle)).toFloat()

            iconBounds.set(
                endX - iconHeight,
                endY - iconHeight,
                endX + iconHeight,
                endY + iconHeight
            )
            // States 1 and 2 show the selected bitmap, while a missing entry or any other state
            // shows the empty one.
            val bitmap = when (LuckyCache.cache.getOrNull(i)?.state) {
                null -> emptyBitmap
                1 -> selectedBitmap
                2 -> selectedBitmap
                else -> emptyBitmap
            }
            bitmap?.apply {
                canvas.drawBitmap(
                    this,
                    null,
                    iconBounds,
                    null
                )
            }
            rotation += sectorAngle
        }

        val measuredHeight = radius * 2
        val path = Path()
        for (i in 0 until sectorCount) {
            val lucky = LuckyCache.cache.getOrNull(i)
            val coinCount = (lucky?.title ?: "").let {
                if (lucky?.state == 1) {
                    ""
                } else {
                    it
                }
            }
            val textWidth = textPaint.measureText(coinCount)
            val textHeight = (measuredHeight / 5).toFloat()
            path.reset()
            path.addArc(bounds, (rotation + startOffset).toFloat(), sectorAngle.toFloat())
            // measuredHeight * PI / sectorCount is the arc length of one sector, so half of it
            // minus half the text width centres the label along that arc.
            val offset = (measuredHeight * PI / sectorCount / 2 - textWidth / 2).toFloat()
            canvas.drawTextOnPath(coinCount, path, offset, textHeight, textPaint)
            rotation += sectorAngle
        }
    }

    /**
     * The measure specs are ignored, and the view is always a square whose side is the smaller
     * screen dimension minus minSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = min(DisplayUtils.screenWidth, DisplayUtils.getScreenHeight(mContext)) - minSize
        setMeasuredDimension(size, size)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The parent is told not to intercept, so a container that scrolls cannot take over the
        // drag.
        if (touchEnabled && gestureDetector.onTouchEvent(event)) {
            parent.requestDisallowInterceptTouchEvent(true)
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Wraps any angle into 0..359, so -30 becomes 330.
     */
    fun setRotate(rotation: Int) {
        this.rotation = (rotation % 360 + 360) % 360
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun getArcColorArray(): List<Int> {
        return arcColors
    }

    private inner class ScrollListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            if (!touchEnabled) return false

            val centerX: Float = 0.5f * width
            val centerY: Float = 0.5f * height
            val velocity = computeVelocity(
                velocityX, velocityY, e2.x - centerX, e2.y - centerY
            )

            scroller.abortAnimation()

            // Rotation rides the scroller's unbounded Y axis, with a quarter of the signed angular
            // speed as the fling velocity.
            scroller.fling(
                0,
                rotation,
                0,
                (velocity.toInt() / 4F).toInt(),
                0,
                0,
                Int.MIN_VALUE,
                Int.MAX_VALUE
            )
            ViewCompat.postInvalidateOnAnimation(this@LuckyView)
            return true
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            if (!touchEnabled) return false

            val centerX: Float = 0.5f * width
            val centerY: Float = 0.5f * height
            val velocity = computeVelocity(
                distanceX, distanceY, e2.x - centerX, e2.y - centerY
            )

            // distanceX/Y is the previous position minus the current one, hence the subtraction.
            setRotate((rotation - velocity.toInt() / 4F).toInt())
            return true
        }
    }

    companion object {
        private const val DEFAULT_ROTATION = 0
        /**
         * Signs the speed by the cross product of touch position (relative to the centre) and
         * motion, so turning one way around the centre is positive on any side of the wheel.
         */
        private fun computeVelocity(xVel: Float, yVel: Float, xDelta: Float, yDelta: Float): Float {
            return sqrt(xVel * xVel + yVel * yVel) * sign(xDelta * yVel + -yDelta * xVel)
        }
    }
}
