/*
 * Overlay that fills itself with diy_pending_bg_color and shows one centred indeterminate
 * ProgressBar spinning the rotate_processing drawable.
 */
package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import cool.wallpapers.themes.widget.icon.background.pack.R

class DiyPendingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // At construction there are no children yet, so the bar becomes the first child and any
        // children declared in XML are added after it and drawn on top.
        removeAllViews()
        setBackgroundColor(ContextCompat.getColor(context, R.color.diy_pending_bg_color))
        ProgressBar(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.rotate_processing)
        }.also(::addView)
    }
}
