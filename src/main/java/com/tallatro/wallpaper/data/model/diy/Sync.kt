/*
 * Sets unlocked in place on each font or color. An item is unlocked when vip is true, its lock
 * type is 0, or the unlock set contains it. Returns the same list.
 */
package com.tallatro.wallpaper.data.model.diy

import app.core.AppSetupHelper

fun List<DiyFont>.sync(
    unlocked: DiyFontUnlock,
    vip: Boolean = AppSetupHelper.getRemoveAdsFlag(),
) = apply {
    forEach {
        it.unlocked =
            vip || it.lock.type == 0 || unlocked.contains(it)
    }
}

fun List<DiyColor>.sync(
    unlocked: DiyColorUnlock,
    vip: Boolean = AppSetupHelper.getRemoveAdsFlag(),
) = apply {
    forEach {
        it.unlocked =
            vip || it.lock.type == 0 || unlocked.contains(it)
    }
}
