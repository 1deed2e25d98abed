// Stand-in for EasyFloat's OnPermissionResult (com.lzf.easyfloat.interfaces): the answer to an overlay permission request.
package com.lzf.easyfloat.interfaces

fun interface OnPermissionResult {
    fun onPermissionResult(success: Boolean)
}
