/*
 * Describes one charging animation entry for a list, with mutable selected, unlocked and loading
 * flags that sync rewrites in place.
 */
package com.tallatro.wallpaper.data.model.charge

import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.wallpaper.data.model.Lock

data class ChargeItem(
    val key: String,
    val title: String,
    val thumbUrl: String,
    val chargeAnimContent: ChargeAnimContent,
    val lock: Lock,
    var selected: Boolean = false,
    var unlocked: Boolean = false,
    var loading: Boolean = false
) {
    companion object {
        const val INTERNAL_KEY = "0e3caaddbe714bf0a381e59da6b5b0c0"

        /**
         * A single shared instance, so a flag set on it here is seen by every holder of INTERNAL.
         */
        val INTERNAL = ChargeItem(
            INTERNAL_KEY, "charge",
            "",
            ChargeAnimContent.INTERNAL, Lock(1, 1)
        )
    }
}
