// Stand-in for EasyFloat's OnFloatCallbacks (com.lzf.easyfloat.interfaces): what a float window tells its owner.
package com.lzf.easyfloat.interfaces

interface OnFloatCallbacks {
    /** The window could not be added. */
    fun onShowFailed()

    /** The window was removed. */
    fun onDismissed()
}
