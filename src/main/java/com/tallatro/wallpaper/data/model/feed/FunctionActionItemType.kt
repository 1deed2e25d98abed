/*
 * Source-retained IntDef of four action codes, 1 to 4. Lint checks Ints annotated with it against
 * these codes, and nothing of it remains at runtime.
 */
package com.tallatro.wallpaper.data.model.feed

import androidx.annotation.IntDef

@IntDef(
    FunctionActionItemType.TYPE_COIN,
    FunctionActionItemType.TYPE_DIY,
    FunctionActionItemType.TYPE_CATEGORY,
    FunctionActionItemType.TYPE_PREMIUM
)
@Retention(AnnotationRetention.SOURCE)
annotation class FunctionActionItemType {
    companion object {
        const val TYPE_COIN = 1
        const val TYPE_DIY = 2
        const val TYPE_CATEGORY = 3
        const val TYPE_PREMIUM = 4
    }
}
