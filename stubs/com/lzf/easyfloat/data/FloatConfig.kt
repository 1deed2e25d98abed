// Stand-in for EasyFloat's FloatConfig (com.lzf.easyfloat.data): what a float window shows and how.
package com.lzf.easyfloat.data

import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatConfig(
    /** The layout to inflate, when no layoutView is given. */
    var layoutId: Int? = null,
    var layoutView: View? = null,
    var floatTag: String? = null,
    var dragEnable: Boolean = true,
    /** True while the window is added and visible. */
    var isShow: Boolean = false,
    /** False keeps the window hidden when the app comes back. */
    var needShow: Boolean = true,
    /** True while an enter or exit animation runs. */
    var anim: Boolean = false,
    var hasEditText: Boolean = false,
    /** Lays the window out under the status bar too. */
    var immersionStatusBar: Boolean = false,
    var widthMatch: Boolean = false,
    var heightMatch: Boolean = false,
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var invokeView: OnInvokeView? = null,
    var callbacks: OnFloatCallbacks? = null,
    var floatCallbacks: FloatCallbacks? = null,
    var floatAnimator: OnFloatAnimator? = null,
    /** Class names of the activities over which the window hides. */
    val filterSet: MutableSet<String> = mutableSetOf(),
)
