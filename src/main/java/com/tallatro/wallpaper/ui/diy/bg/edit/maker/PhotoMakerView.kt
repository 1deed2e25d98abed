/*
 * Hosts a stack of stickers that are drawn in list order, with the first entry drawn at the
 * bottom, and lets the user select, drag and edit them by touch. Selecting a sticker pairs it with
 * a HandleLayer overlay, which onDraw paints in its place. Touches go through a GestureDetector
 * whose listener either forwards them to the selected overlay or hit-tests the layers from the top
 * down to pick a new selection. The text setters act only when the selection is a TextSticker. The
 * view derives one side of its size from makeRatio when the other side is exact.
 */
package com.tallatro.wallpaper.ui.diy.bg.edit.maker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.analytics.AnalyticsEvents.isPointInQuad
import app.analytics.AnalyticsEvents.loadBitmapResource
import app.overlay.HandleLayer
import app.overlay.LockedLayer
import app.overlay.OutlineLayer
import app.overlay.TouchLayer
import sticker.BitmapSticker
import sticker.Sticker
import sticker.TextSticker
import app.util2.DisplayUtils

class PhotoMakerView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val gestureDetector = GestureDetector(context, GestureListener())

    @JvmField
    val layers = mutableListOf<Sticker>()
    @JvmField
    var selection: LayerPair? = null
    private var outlineColor = Color.WHITE
    private var borderWidth = 0f
    /**
     * Width divided by height; 0 turns off the aspect sizing in onMeasure. The setter requests a
     * layout only when the value actually changes.
     */
    var makeRatio: Float = 0.toFloat()
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    /**
     * BitmapSticker constructors receive this same RectF instance, and setSafeZone updates it in
     * place rather than replacing it.
     */
    val safeZone = RectF()
    /**
     * Invoked after every touch event, after addBitmapLayer and after a delete from the handle
     * overlay.
     */
    @JvmField
    var statusChangedListener: (() -> Unit)? = null
    var onLayerClick: (() -> Unit)? = null

    init {
        // The typed array must be recycled after the three reads below.
        val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.PhotoMakerView)
        outlineColor = typedAttr.getColor(1, Color.WHITE)
        borderWidth = typedAttr.getDimensionPixelSize(
            2, DisplayUtils.dpToPx(2f).toInt()
        ).toFloat()
        makeRatio = typedAttr.getFloat(0, 0f)
        typedAttr.recycle()
    }

    companion object {
        /**
         * Preset rect for setBg, covering the whole unit square.
         */
        val unitRect = RectF(0f, 0f, 1f, 1f)

        // Handle bitmaps are shared between all instances and loaded on first use.
        private var cachedLogo: Bitmap? = null
        private var rotateHandle: Bitmap? = null
        private var cornerHandle: Bitmap? = null

        /**
         * Loads the logo lazily. If the load returns null, the next call tries again.
         */
        fun loadCachedLogo(resources: Resources): Bitmap? {
            if (cachedLogo == null) {
                val logo = loadBitmapResource(resources, R.drawable.x3)
                cachedLogo = logo
            }
            return cachedLogo
        }

        /**
         * Falls back to 24dp when no logo is available; for example, a 48px-wide logo gives 24f.
         */
        fun getHalfLogoWidth(resources: Resources): Float {
            val logo = loadCachedLogo(resources)
            return (logo?.width?.toFloat() ?: DisplayUtils.dpToPx(24f)) * 0.5f
        }
    }

    fun getSelectedLayer(): Sticker? {
        return selection?.raw
    }

    /**
     * Returns null when nothing is selected or the selection is not a TextSticker.
     */
    fun getTextSelected(): String? =
        when (val layer = selection?.raw) {
            is TextSticker -> layer.text
            else -> null
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (layer in layers) {
            // The selected layer is not drawn directly; its overlay is drawn at the same stacking
            // position instead.
            if (layer === selection?.raw) {
                selection?.overlay?.draw(canvas)
            } else {
                layer.draw(canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val pWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val pHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        var finalWidthSpec = widthMeasureSpec
        var finalHeightSpec = heightMeasureSpec

        // When only one side is exact, derive the other from makeRatio (width / height).
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
            if (makeRatio != 0f) {
                // Adding 0.5 rounds to the nearest pixel. For example, a pWidth of 1080 with a
                // ratio of 0.5 gives 2160.5, which becomes 2160 before the padding is added back.
                val targetHeight = (pWidth / makeRatio + 0.5f).toInt()
                val finalHeight = targetHeight + paddingTop + paddingBottom
                finalHeightSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
            }
        } else if (widthMode != View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            if (makeRatio != 0f) {
                val targetWidth = (pHeight * makeRatio + 0.5f).toInt()
                val finalWidth = targetWidth + paddingLeft + paddingRight
                finalWidthSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY)
            }
        }

        // The second super call records the measured size from the adjusted specs. When both sides
        // or neither side are exact, the specs pass through unchanged.
        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (layer in layers) {
            // Each layer is refit to the new view size, which also covers layers added before the
            // first layout.
            layer.fitToBounds(w, h)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector runs first, so onDown has already updated the selection before the overlay
        // is reset on up or cancel.
        val isGestureHandled = gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val overlay = selection?.overlay
                if (overlay is TouchLayer) {
                    overlay.reset()
                }
            }
        }
        invalidate()
        statusChangedListener?.invoke()
        // onDown always returns true, so the rest of the gesture keeps arriving even when no layer
        // was hit.
        return isGestureHandled
    }

    fun addBitmapLayer(bitmap: Bitmap, scaleType: ImageView.ScaleType, presetRect: RectF) {
        val layer = BitmapSticker(bitmap, scaleType, presetRect, safeZone)
        // Before layout, width and height are zero; in that case onSizeChanged fits the layer
        // later.
        if (isLaidOut) {
            layer.fitToBounds(width, height)
        }
        layers.add(layer)
        // The new layer becomes the selection straight away.
        selectLayer(layer)
        invalidate()
        statusChangedListener?.invoke()
    }

    fun setBg(bitmap: Bitmap) {
        val layer = BitmapSticker(bitmap, ImageView.ScaleType.CENTER_CROP, unitRect, safeZone)
        val locked = LockedLayer(layer)
        if (isLaidOut) {
            locked.fitToBounds(width, height)
        }
        // Only a LockedLayer at index 0 is replaced; otherwise the new background is inserted
        // beneath the existing layers. Unlike addBitmapLayer, this neither selects the layer nor
        // notifies statusChangedListener.
        val bg = layers.getOrNull(0)
        if (bg is LockedLayer) {
            layers.remove(bg)
        }
        layers.add(0, locked)
        invalidate()
    }

    fun setShader(bitmap: Bitmap) {
        val layer = selection?.raw
        if (layer !is TextSticker) {
            return
        }
        // A recycled bitmap is ignored, but the view is still invalidated.
        if (!bitmap.isRecycled) {
            val shader = BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
            layer.paint.shader = shader
            // The previous shader bitmap is recycled, so callers must not keep using it after
            // passing in a new one.
            layer.bitmap?.recycle()
            layer.bitmap = bitmap
        }
        invalidate()
    }

    fun setText(text: String) {
        val layer = selection?.raw
        if (layer !is TextSticker) {
            return
        }
        layer.text = text
        // The text bounds are recomputed before the corner points, which depend on them.
        layer.updateTextBounds()
        layer.updatePoints()
        invalidate()
    }

    fun setTextAlpha(alpha: Int) {
        val layer = selection?.raw
        if (layer !is TextSticker) {
            return
        }
        layer.paint.alpha = alpha
        invalidate()
    }

    @Suppress("unused")
    fun setTextColor(textColor: Int) {
        val layer = selection?.raw
        if (layer !is TextSticker) {
            return
        }
        val paint = layer.paint
        paint.color = textColor
        // Clearing the shader makes the solid color visible, and the bitmap that backed the shader
        // is then released.
        paint.shader = null
        layer.bitmap?.recycle()
        layer.bitmap = null
        invalidate()
    }

    fun setTypeface(typeface: Typeface?) {
        val layer = selection?.raw
        if (layer !is TextSticker) {
            return
        }
        layer.paint.typeface = typeface
        layer.updateTextBounds()
        layer.updatePoints()
        invalidate()
    }

    fun selectLayer(layer: Sticker?) {
        selection = when {
            // A null or invisible layer clears the selection.
            layer != null && layer.isVisible -> {
                val logo = loadCachedLogo(resources)
                // The handle bitmaps are cached in the companion object, so only the first
                // selection loads them.
                val corner = cornerHandle ?: loadBitmapResource(
                    resources, R.drawable.x1
                ).also { cornerHandle = it }
                val rotate = rotateHandle ?: loadBitmapResource(
                    resources, R.drawable.x2
                ).also { rotateHandle = it }

                val outline = OutlineLayer(layer, outlineColor, borderWidth)
                val onDeleteCallback = {
                    val index = layers.indexOf(selection?.raw)
                    if (index in 0 until layers.size) {
                        layers.removeAt(index)
                        selection = null
                        invalidate()
                        statusChangedListener?.invoke()
                    }
                }
                val onLayerClickCallback: () -> Unit = { onLayerClick?.invoke() }
                val overlay = HandleLayer(
                    outline,
                    logo,
                    corner,
                    rotate,
                    onDeleteCallback,
                    onLayerClickCallback
                )
                LayerPair(layer, overlay)
            }
            else -> null
        }
    }

    val layersCount get() = layers.size

    fun setSafeZone(rect: RectF) {
        safeZone.set(rect)
    }

    /**
     * overlay is nullable in the type, but selectLayer always supplies a HandleLayer.
     */
    class LayerPair(val raw: Sticker, val overlay: Sticker?)

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            val overlay = selection?.overlay
            // A touch on the current overlay's hit area keeps the selection, so a drag can start
            // on its handles.
            if (overlay is TouchLayer && overlay.hitTest(e.x, e.y)) {
                return true
            }
            val layer = layers.asReversed().find {
                // getPoints is read as four x,y corner pairs that form the layer's quad for the
                // containment test.
                val points = it.getPoints()
                it.isVisible && isPointInQuad(
                    points[0], points[1],
                    points[2], points[3],
                    points[4], points[5],
                    points[6], points[7],
                    e.x, e.y
                )
            }
            // When no visible layer contains the point, layer is null and the selection is
            // cleared.
            selectLayer(layer)
            return true
        }

        override fun onScroll(
            e1: MotionEvent, e2: MotionEvent,
            distanceX: Float, distanceY: Float
        ): Boolean {
            val overlay = selection?.overlay
            // A drag moves something only when the selection has a TouchLayer overlay; otherwise
            // the scroll goes unhandled.
            if (overlay is TouchLayer) {
                overlay.onScroll(e1, e2, distanceX, distanceY)
                return true
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val overlay = selection?.overlay
            return if (overlay is TouchLayer) {
                // The overlay decides whether the tap counts as handled.
                overlay.handleRelease()
            } else {
                super.onSingleTapUp(e)
            }
        }
    }
}
