/*
 * A FrameLayout with no children of its own that offers the same member names as
 * ActionTextStateView.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util2.DisplayUtils

class ButtonAdMarkView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    val buttonText: CharSequence
        get() {
            throw NullPointerException()
        }
    val currentBavState: Int
        get() {
            return 0
        }

    var onButtonClickListener: ((Int) -> Unit)? = null

    companion object {
        /**
         * 28dp in pixels, computed once when the companion is first loaded.
         */
        val DEFAULT_SIZE = DisplayUtils.intDpToPx(28).toInt()
    }

    fun setButtonText(text: CharSequence) {
        throw NullPointerException()
    }

}
