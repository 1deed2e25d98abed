/*
 * Parcelable record of an unlock value and its time; updateUnlockedBy sets both, stamping the
 * current millis.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiyLockState(
    var unlockedBy: Int = 0,
    var updateTime: Long = 0L,
) : Parcelable {
    fun updateUnlockedBy(unlockedBy: Int) {
        this.unlockedBy = unlockedBy
        updateTime = System.currentTimeMillis()
    }
}
