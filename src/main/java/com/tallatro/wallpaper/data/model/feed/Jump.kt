/*
 * Describes where a feed item leads: a page key, which can be one of the string constants below,
 * with an optional category and URL carried alongside it.
 */
package com.tallatro.wallpaper.data.model.feed

import com.tallatro.wallpaper.data.model.category.Category

data class Jump(
    val page: String? = "",
    val category: Category? = null,
    val url: String? = null,
) {
    companion object {
        const val JUMP_TO_BROWSER = "to_browser"
        const val JUMP_MAIN_CATEGORY = "main_category"

        const val JUMP_ACTION_VIP = "action_vip"
        const val JUMP_ACTION_COIN = "action_coin"
        const val JUMP_ACTION_DIY = "action_diy"

        const val JUMP_MAIN_ME = "main_me"
        const val JUMP_LUCKY_SPIN = "lucky_spin"

        const val JUMP_CATEGORY_DETAIL = "category_detail"
    }
}
