@file:JvmName("ChargePackUnlockKt")

package com.tallatro.wallpaper.data.model.charge.pack.unlock

import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem

/**
 * Matches by key only; other item fields are ignored.
 */
fun ChargePackUnlock.contains(item: ChargePackItem): Boolean {
    return list.any { it.key == item.key }
}

/**
 * An already unlocked key returns this unchanged, so plus adds no duplicates.
 */
fun ChargePackUnlock.plus(item: ChargePackItem): ChargePackUnlock {
    return if (contains(item)) this else copy(
        list = list + ChargePackUnlockItem(item.key)
    )
}
