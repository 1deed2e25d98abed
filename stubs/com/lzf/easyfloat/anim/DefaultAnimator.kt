// Stand-in for EasyFloat's DefaultAnimator (com.lzf.easyfloat.anim): the float window fades in and out.
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.interfaces.OnFloatAnimator

class DefaultAnimator : OnFloatAnimator {

    override fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(DURATION)

    override fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(DURATION)

    private companion object {
        const val DURATION = 300L
    }
}
