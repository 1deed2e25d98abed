/*
 * Implements the editor surface as an ordered list of DiyLayer objects painted bottom to top onto
 * the transparent surface. Touches feed a GestureDetector whose listener picks, scrolls and taps
 * layers, and each touch then queues redrawTask on a private HandlerThread. Styling setters for
 * the active text layer and bitmap insertion are queued on that thread too. onCreate starts the
 * thread and release stops it, and postToHandler discards work outside that window.
 */
package com.tallatro.wallpaper.ui.diy.make

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.util2.DisplayUtils
import com.chartboost.sdk.impl.w3_2
import g4.DispatchRunnable
import app.publish.listener.ConfigChangeListener
import app.publish.listener.LayerRunnable
import app.publish.listener.TextSizeTask
import app.diy.layer.DiyLayer
import app.diy.layer.ImageLayerItem
import og.MakeConfig
import og.TextLayer
import og.TextStyle
import v3.DeferredShowTask
import app.util3.g_2
import java.util.Collections

class DiyMakeView(mContext: Context, set: AttributeSet?) : BaseMakeView(mContext, set) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Goes through setActiveLayerIndex, so passing the current index does nothing and -1
         * deselects every layer.
         */
        fun selectLayer(dv: DiyMakeView, index: Int) {
            dv.setActiveLayerIndex(index)
        }

        /**
         * New layers go at the end, which redrawLayers paints last, so the image appears on top
         * and becomes active; when queued through addLayerFromUri this runs on the worker thread.
         */
        fun insertBitmapLayer(bitmap: Bitmap, bitmapUri: Uri, dv: DiyMakeView) {
            val imageLayer = ImageLayerItem(bitmap, dv.settings)
            imageLayer.uri = bitmapUri
            dv.layers.add(imageLayer)
            dv.setActiveLayerIndex(dv.layerCount - 1)
            dv.redrawLayers()
        }

        /**
         * The listener receives the layer before it leaves the list, and afterwards nothing is
         * active; with no valid selection such as -1 it returns untouched.
         */
        fun deleteActiveLayer(dv: DiyMakeView) {
            val localIndex = dv.activeIndex
            if (localIndex !in 0 until dv.layerCount) {
                return
            }
            val layer = dv.layers[localIndex]
            dv.onDeleteLayerResultListener?.accept(layer)
            dv.layers.removeAt(localIndex)
            dv.setActiveLayerIndex(-1)
            dv.redrawLayers()
        }

        /**
         * Swaps the active layer with the next one in paint order and keeps it selected; with
         * three layers and active 1, it swaps with 2 and the active index becomes 2, while active
         * 2 is already topmost and returns early.
         */
        fun moveLayerUp(dv: DiyMakeView) {
            val localIndex = dv.activeIndex
            if (localIndex !in 0..<dv.layerCount - 1) {
                return
            }
            Collections.swap(dv.layers, localIndex, localIndex + 1)
            dv.setActiveLayerIndex(dv.activeIndex + 1)
            dv.redrawLayers()
        }

        /**
         * Mirror of moveLayerUp: index 0 is the bottom and is left alone, while active 2 swaps
         * with 1 and the selection follows to 1.
         */
        fun moveLayerDown(dv: DiyMakeView) {
            val localIndex = dv.activeIndex
            if (localIndex !in 1..<dv.layerCount) {
                return
            }
            Collections.swap(dv.layers, localIndex - 1, localIndex)
            dv.setActiveLayerIndex(dv.activeIndex - 1)
            dv.redrawLayers()
        }
    }

    /**
     * Index order is paint order: index 0 is drawn first and sits at the bottom.
     */
    private val layers = ArrayList<DiyLayer>()
    private var designWidth = DisplayUtils.screenWidth
    /**
     * Holds the screen height, used as the vertical reference in onSizeChanged.
     */
    private var screenDensity = DisplayUtils.getScreenHeight(context)
    private val bounds = RectF()
    private val handlerThread = HandlerThread("Diy-HandleThread")
    /**
     * Null until onCreate and again after release; every queued task goes through it.
     */
    private var handler: Handler? = null
    /**
     * -1 means no layer is selected, and activeLayer then yields null.
     */
    private var activeIndex = -1
    /**
     * One shared instance, so postToHandler can cancel a queued copy by identity before posting.
     */
    private val redrawTask = LayerRunnable(this, DEFAULT_INDEX)
    private val settings = MakeConfig()
    private val textStyle = TextStyle()
    private val configChangeListener = object : ConfigChangeListener {
        override fun onConfigChanged() {
            // Posts a fresh LayerRunnable rather than redrawTask, so later postToHandler calls do
            // not cancel it.
            this@DiyMakeView.postToHandler(LayerRunnable(this@DiyMakeView, 1))
        }
    }
    private var gestureDetector =
        GestureDetector(context, LayerGestureListener())

    /**
     * Rewrites every layer's active flag so at most one is set; the listener is notified on the
     * worker thread only when the index changes, a listener is set and the handler exists.
     */
    private fun setActiveLayerIndex(index: Int) {
        if (activeIndex == index) {
            return
        }
        activeIndex = index
        for (i in layers.indices) {
            val layer = layers[i]
            layer.setActive(i == activeIndex)
        }
        val listener = onActiveLayerChangedListener ?: return
        handler?.post(DeferredShowTask(listener, this, 13))
    }

    init {
        settings.configChangeListener = configChangeListener
    }

    override fun onCreate() {
        // Must run before any task can be queued; the Handler binds to the looper the started
        // thread provides.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    override var diyType: Int
        get() = settings.diyType
        set(value) {
            settings.diyType = value
        }

    override val targetRectF: RectF
        get() = settings.bounds

    override fun setMakeBackground(bitmap: Bitmap) {
    }

    override fun redraw(holder: SurfaceHolder) {
        postToHandler(redrawTask)
    }

    /**
     * Clears queued tasks, lets the looper finish the task in progress, and nulls the handler so
     * later posts are dropped.
     */
    override fun release() {
        super.release()
        handler?.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        handler = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // dx and dy compare the view with the screen size, but offset multiplies by zero, so
        // bounds always cover the whole view; a 1080x1920 view gives (0, 0, 1080, 1920).
        val dx: Float = 1.0f * w / designWidth
        val dy: Float = 1.0f * h / screenDensity
        val scale = if (dx < dy) dy else dx
        val offset = scale * 0
        bounds.set(offset, offset, w - offset, h - offset)
        // Existing layers are refitted to the new bounds, and settings.bounds is what targetRectF
        // returns.
        for (layer in layers) {
            layer.updateBounds(bounds)
        }
        settings.bounds = bounds
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event feeds the detector and then queues redrawTask; returning true keeps the rest
        // of the gesture coming to this view.
        gestureDetector.onTouchEvent(event)
        postToHandler(redrawTask)
        return true
    }

    fun redrawLayers() {
        // Skipped while the surface is invalid; lockCanvas may return null, and the finally block
        // posts only a canvas that was locked, after CLEAR wipes the previous frame and the layers
        // draw in index order.
        if (surfaceHolder.surface.isValid) {
            var canvas: Canvas? = null
            try {
                canvas = surfaceHolder.lockCanvas()
                if (canvas == null) {
                    return
                }
                canvas.save()
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                for (i in layers.indices) {
                    val layer = layers[i]
                    layer.draw(canvas)
                }
                canvas.restore()
            } finally {
                canvas?.let { surfaceHolder.unlockCanvasAndPost(it) }
            }
        }
    }

    override fun setBorderColor(color: Int) {
        settings.borderColor = color
    }

    override fun setBorderWidth(width: Float) {
        settings.borderWidth = width
    }

    override fun setDeleteBitmap(bitmap: Bitmap) {
        settings.deleteBitmap = bitmap
    }

    override fun setHandleBitmap(bitmap: Bitmap) {
        settings.handleBitmap = bitmap
    }

    override fun setRotateBitmap(bitmap: Bitmap) {
        settings.rotateBitmap = bitmap
    }

    override fun setTextBitmap(bitmap: Bitmap) {
        // Text setters act only when the active layer is a TextLayer, and the change itself runs
        // on the worker thread.
        val layer = activeLayer ?: return
        if (layer !is TextLayer) {
            return
        }
        postToHandler(w3_2(layer, bitmap, this, 8))
    }

    override fun setTextColor(color: Int) {
        val layer = activeLayer ?: return
        if (layer !is TextLayer) {
            return
        }
        postToHandler(g_2(layer, color, this))
    }

    override fun setTextSize(size: Float) {
        val layer = activeLayer ?: return
        if (layer !is TextLayer) {
            return
        }
        postToHandler(TextSizeTask(layer, size, this))
    }

    override fun setTextTypeface(typeface: Typeface) {
        val layer = activeLayer ?: return
        if (layer !is TextLayer) {
            return
        }
        postToHandler(DispatchRunnable(layer, typeface, this, 5))
    }

    // Drops a pending redraw before queueing the task on the worker thread.
    fun postToHandler(runnable: Runnable) {
        // Does nothing before onCreate or after release, since handler is null then.
        val h = handler ?: return
        h.removeCallbacks(redrawTask)
        h.post(runnable)
    }

    fun addLayerFromUri(bitmap: Bitmap, bitmapUri: Uri) {
        // Insertion, selection and redraw all run on the worker thread, not on the caller's.
        postToHandler({ insertBitmapLayer(bitmap, bitmapUri, this) })
    }

    fun isEmpty(): Boolean = layerCount <= 0

    override val activeLayer: DiyLayer?
        get() = layers.getOrNull(activeIndex)

    override val layerCount: Int
        get() = layers.size

    /**
     * Returns a fresh copy, so edits to it do not reach the view's layers.
     */
    override val layerList: MutableList<DiyLayer>
        get() = layers.toMutableList()

    inner class LayerGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(event: MotionEvent): Boolean {
            // Clears the selection, then hit-tests from the topmost layer down so the layer drawn
            // last wins; with no hit nothing stays selected, and reselecting the same layer
            // notifies twice, via -1 and back.
            selectLayer(this@DiyMakeView, -1)
            for (i in layers.indices.reversed()) {
                if (layers[i].onDown(event)) {
                    selectLayer(this@DiyMakeView, i)
                    return true
                }
            }
            return false
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Dragging affects only the layer chosen in onDown; with none, the scroll is
            // unhandled.
            return activeLayer?.scroll(e2, distanceX, distanceY) ?: false
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // With an active layer, the tap goes to it and counts as handled whatever it does;
            // otherwise the view's click listener fires.
            val handled = activeLayer?.let {
                it.onSingleTap(event)
                true
            }
            if (handled == true) {
                return true
            }
            onMakeViewClickListener?.onClick(this@DiyMakeView)
            return false
        }
    }
}
