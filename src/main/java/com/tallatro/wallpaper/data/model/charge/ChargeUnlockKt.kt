/*
 * Read and update helpers for ChargeUnlock, where updates return a new ChargeUnlock and leave the
 * receiver unchanged. contains matches a charge and wallpaper key pair, add appends a wallpaper
 * key under its charge key, and plus seeds the INTERNAL_KEY entry from a ChargeStateGroup.
 */
@file:JvmName("ChargeUnlockKt")

package com.tallatro.wallpaper.data.model.charge

fun ChargeUnlock.contains(
    chargeKey: String, wallpaperKey: String
): Boolean {
    return list.any {
        it.chargeKey == chargeKey
                && it.wallpaperKeys.contains(wallpaperKey)
    }
}

fun ChargeUnlock.add(
    chargeKey: String, wallpaperKey: String
): ChargeUnlock {
    val item =
        list.find {
            it.chargeKey == chargeKey
        }
    return if (item == null) {
        ChargeUnlock(
            list + ChargeUnlockItem(
                chargeKey = chargeKey,
                wallpaperKeys = listOf(wallpaperKey)
            )
        )
    } else {
        val keys = item.wallpaperKeys.toMutableList().apply {
            add(wallpaperKey)
        }
        // The updated item goes to the end of the list, so for items [A, B], adding to A gives [B,
        // A'].
        ChargeUnlock(
            list.minus(item).plus(
                ChargeUnlockItem(
                    chargeKey = chargeKey,
                    wallpaperKeys = keys
                )
            )
        )
    }
}

operator fun ChargeUnlock.plus(
    group: ChargeStateGroup?
): ChargeUnlock {
    if (group == null) {
        return this
    }
    // An existing INTERNAL_KEY entry is kept as it is, and the group is not merged into it.
    val exist = list.any {
        it.chargeKey == ChargeItem.INTERNAL_KEY
    }
    if (exist) {
        return this
    }
    return ChargeUnlock(
        list + ChargeUnlockItem(
            chargeKey = ChargeItem.INTERNAL_KEY,
            wallpaperKeys = group.list.map { it.key }
        )
    )
}
