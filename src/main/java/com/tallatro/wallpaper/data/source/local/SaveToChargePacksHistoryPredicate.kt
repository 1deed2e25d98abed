/*
 * Matches any charge pack item whose key equals the captured item's key.
 */
package com.tallatro.wallpaper.data.source.local

import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem

internal class SaveToChargePacksHistoryPredicate(
    private val item: ChargePackItem
) : Function1<ChargePackItem, Boolean> {

    override fun invoke(it: ChargePackItem) = it.key == item.key

}
