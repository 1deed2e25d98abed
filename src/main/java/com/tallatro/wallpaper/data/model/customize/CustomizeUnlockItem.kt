/*
 * Parcelable record that ties a url to its lock state and a mutable list of string keys.
 */
package com.tallatro.wallpaper.data.model.customize

import android.os.Parcelable

import com.tallatro.wallpaper.data.model.diy.DiyLockState
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizeUnlockItem(
    val url: String,
    val state: DiyLockState,
    val keys: MutableList<String>,
) : Parcelable {

    companion object {
        /**
         * Blank default with an empty url, the state from emptyDiyLockState() and an empty key
         * list.
         */
        val EMPTY = CustomizeUnlockItem("", emptyDiyLockState(), mutableListOf())
    }
}
