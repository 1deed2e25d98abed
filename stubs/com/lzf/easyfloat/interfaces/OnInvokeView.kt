// Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat.interfaces): sets up the float's view once it is made.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
