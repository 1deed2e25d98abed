/*
 * Gson-mapped ad settings: positions from "ad_positions" and string pairs from "ad_shares", each
 * null when absent.
 */
package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdConfig(
    @SerializedName(value = "ad_positions")
    val adPositions: List<AdPosition>?,
    @SerializedName(value = "ad_shares")
    val adShares: Map<String, String>?
)
