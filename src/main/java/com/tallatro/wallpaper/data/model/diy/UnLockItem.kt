/*
 * Parcelable pairing of a url with its lock state, which defaults to emptyDiyLockState().
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnLockItem(
    val url: String,
    val state: DiyLockState = emptyDiyLockState(),
) : Parcelable
