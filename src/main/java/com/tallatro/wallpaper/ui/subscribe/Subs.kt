package com.tallatro.wallpaper.ui.subscribe

import androidx.annotation.Keep
import com.android.billingclient.api.SkuDetails

@Keep
data class Subs(
    val period: Int,
    val sku: String,
    val price: String,
    val active: Int,
) {
    /**
     * Only exactly 1 counts as active; any other value is inactive.
     */
    val isActive: Boolean
        get() = active == 1

    /** The plan's billing details, once billing has answered for its SKU; needed to buy it. */
    @Transient
    var querySubInfo: SkuDetails? = null
}
