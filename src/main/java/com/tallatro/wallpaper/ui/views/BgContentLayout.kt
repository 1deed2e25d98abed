/*
 * Shows one view built from a BgContent, filling the layout, and keeps it as content so the next
 * call can reuse it.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.lifecycle2.ManagedComponent
import com.tallatro.charge.data.model.BgContent
import com.tallatro.charge.data.model.createView

class BgContentLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    var content: View? = null
    var autoPlay = false

    fun setData(bgContent: BgContent) {
        // The current view is passed in; only when a different view comes back is it swapped, with
        // the old one released if it is a ManagedComponent.
        val view = bgContent.createView(context, content, 1F)
        if (view != content) {
            removeAllViews()
            (content as? ManagedComponent<*>)?.release()
            addView(view, LayoutParams(-1, -1))
            this.content = view
        }
        // Starting happens on every call while autoPlay is set, even when the view was reused.
        if (autoPlay) {
            (view as? ManagedComponent<*>)?.start()
        }
    }
}
