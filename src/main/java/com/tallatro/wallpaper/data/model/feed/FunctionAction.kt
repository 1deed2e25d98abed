/*
 * Data class wrapping one Int action type. Instances with equal types are equal.
 */
package com.tallatro.wallpaper.data.model.feed

data class FunctionAction(
    val actionType: Int,
)
