/*
 * One ad position: its oid, nested AdId lists read from "ads", an optional format, a count and a
 * refill.
 */
package com.tallatro.wallpaper.misc.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdPosition(
    val oid: String,
    @SerializedName(value = "ads") val adIds: List<List<AdId>>,
    val format: Int? = null,
    val count: Int = 1,
    val refill: Int = 0,
)
