package com.tallatro.wallpaper.data.model.promotion

import androidx.annotation.Keep

/**
 * One item of the promotion row. type 1 opens the app applicationId (or its store page, with
 * refer); other types select the tab or page given by select.
 */
@Keep
data class PromotionItem(
    val name: String = "",
    val imgUrl: String = "",
    val type: Int = 0,
    val select: Int = 0,
    val applicationId: String = "",
    val refer: String = ""
)
