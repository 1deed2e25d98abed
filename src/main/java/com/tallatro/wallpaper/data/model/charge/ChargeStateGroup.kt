/*
 * Parcelable list of wallpaper keys, which plus() in ChargeUnlockKt turns into the unlock list for
 * INTERNAL_KEY.
 */
package com.tallatro.wallpaper.data.model.charge

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChargeStateGroup(
    val list: List<ChargeStateItem>
) : Parcelable {

    companion object {
        val EMPTY = ChargeStateGroup(mutableListOf())
    }

}
