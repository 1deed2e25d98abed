package com.chartboost.sdk.impl

import android.graphics.Bitmap
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import og.TextLayer

/**
 * Work a DiyMakeView queues on its handler thread; kind 8 fills a text layer's letters with a
 * bitmap, then redraws.
 */
class w3_2(
    private val layer: TextLayer,
    private val bitmap: Bitmap,
    private val view: DiyMakeView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                layer.textBitmap = bitmap
                layer.refresh()
                view.redrawLayers()
            }
        }
    }
}
