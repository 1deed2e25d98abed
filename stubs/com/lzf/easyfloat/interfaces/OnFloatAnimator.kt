// Stand-in for EasyFloat's OnFloatAnimator (com.lzf.easyfloat.interfaces): the enter and exit animations of a float window.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager

interface OnFloatAnimator {
    /** Null shows the window at once. */
    fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager): Animator? = null

    /** Null removes the window at once. */
    fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager): Animator? = null
}
