/*
 * Records, for each charge key, which wallpaper keys unlock it.
 */
package com.tallatro.wallpaper.data.model.charge

data class ChargeUnlock(
    val list: List<ChargeUnlockItem>
) {
    companion object {
        val EMPTY = ChargeUnlock(listOf())
    }
}
