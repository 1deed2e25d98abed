// Stand-in for EasyFloat's FloatCallbacks (com.lzf.easyfloat.interfaces): lambda-style callbacks, set through a Builder.
package com.lzf.easyfloat.interfaces

import android.view.View

open class FloatCallbacks {

    var listener: Builder? = null

    inner class Builder {
        /** Called with the float's view once the window is removed. */
        var dismissListener: ((View) -> Unit)? = null
    }

    fun onDismissed(view: View) {
        listener?.dismissListener?.invoke(view)
    }
}
