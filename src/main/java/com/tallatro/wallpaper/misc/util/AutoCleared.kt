package com.tallatro.wallpaper.misc.util

import androidx.fragment.app.Fragment

/** A value cleared when the fragment's view is destroyed; see [AutoClearedValue]. */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

fun <T : Any> Fragment.autoClearedValue() = AutoClearedValue<T>(this)
