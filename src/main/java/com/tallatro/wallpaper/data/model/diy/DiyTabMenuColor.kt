/*
 * Pairs the enabled and disabled background colors for a menu button.
 */
package com.tallatro.wallpaper.data.model.diy

import androidx.annotation.ColorInt

/**
 * Diy 系列 Menu 按钮颜色值
 */
data class DiyTabMenuColor(
    @ColorInt val bgEnabledColor: Int,
    @ColorInt val bgDisabledColor: Int
) {
    companion object {
        /**
         * One shared instance with both colors set to 0.
         */
        val EMPTY: DiyTabMenuColor = DiyTabMenuColor(0, 0)
    }
}
