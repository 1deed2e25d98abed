// Stand-in for the Facebook SDK's com.facebook.internal.DialogFeature (a share dialog's action and minimum protocol version).
package com.facebook.internal

interface DialogFeature {
    fun getAction(): String
    fun getMinVersion(): Int
}
