/*
 * One item as Gson maps it from JSON, where content also accepts the key wallContent; toWallpaper
 * returns null when key, thumbUrl or content is missing.
 */
package com.tallatro.wallpaper.data.model.api

import com.tallatro.charge.data.model.ChargeAnimContent
import com.google.gson.annotations.SerializedName

data class ApiItem(
    @SerializedName(alternate = ["wallContent"], value = "content")
    val content: ApiContent?,
    val chargeAnimContent: ChargeAnimContent?,
    val key: String?,
    val microThumb: String?,
    val thumbUrl: String?,
    val title: String?,
    val author: ApiAuthor?,
    val lock: ApiLock?,
    val type: Int
)
