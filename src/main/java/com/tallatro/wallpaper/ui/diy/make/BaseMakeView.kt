/*
 * Provides a transparent SurfaceView base for a layer editor, and leaves drawing, the layer list
 * and the styling setters to subclasses. Nothing is wired until bindLifecycle runs. It registers
 * the view as its own surface callback and as a lifecycle observer. After that, ON_CREATE reaches
 * onCreate, ON_DESTROY reaches release, and every surface change calls redraw with the holder.
 */
package com.tallatro.wallpaper.ui.diy.make

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.publish.listener.ActiveLayerChangedListener
import app.publish.listener.PublishListener
import app.diy.layer.DiyLayer

abstract class BaseMakeView(mContext: Context, set: AttributeSet?) :
    SurfaceView(mContext, set), SurfaceHolder.Callback, LifecycleEventObserver {

    var onMakeViewClickListener: View.OnClickListener? = null
    var onDeleteLayerResultListener: PublishListener? = null
    var onActiveLayerChangedListener: ActiveLayerChangedListener? = null

    /**
     * Cached holder that bindLifecycle configures and that subclasses lock and post canvases
     * through.
     */
    val surfaceHolder: SurfaceHolder = this.holder

    abstract var diyType: Int

    abstract val targetRectF: RectF

    abstract val activeLayer: DiyLayer?

    abstract val layerCount: Int

    abstract val layerList: MutableList<DiyLayer>

    abstract fun setMakeBackground(bitmap: Bitmap)

    abstract fun setBorderColor(color: Int)

    abstract fun setBorderWidth(width: Float)

    abstract fun setDeleteBitmap(bitmap: Bitmap)

    abstract fun setHandleBitmap(bitmap: Bitmap)

    abstract fun setRotateBitmap(bitmap: Bitmap)

    abstract fun setTextBitmap(bitmap: Bitmap)

    abstract fun setTextColor(color: Int)

    abstract fun setTextSize(size: Float)

    abstract fun setTextTypeface(typeface: Typeface)

    abstract fun redraw(holder: SurfaceHolder)

    open fun onCreate() {}

    /**
     * Clears two of the three listeners and leaves onMakeViewClickListener set; overrides call
     * super so these are still dropped.
     */
    open fun release() {
        onActiveLayerChangedListener = null
        onDeleteLayerResultListener = null
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        // Z-order on top plus a transparent pixel format lets content below show through wherever
        // a subclass clears the canvas.
        setZOrderOnTop(true)
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)
        surfaceHolder.addCallback(this)
        // addObserver replays events up to the owner's current state, so onCreate still runs when
        // binding happens after the owner is already created.
        lifecycle.addObserver(this)
    }

    /**
     * Final, so subclasses react to the lifecycle only through onCreate and release; all other
     * events are ignored.
     */
    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    /**
     * Each format or size change, including the first one after the surface is created, triggers a
     * full redraw.
     */
    final override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        redraw(holder)
    }

    final override fun surfaceCreated(holder: SurfaceHolder) {}
    final override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
