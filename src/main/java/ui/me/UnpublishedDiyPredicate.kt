/*
 * Predicate object accepting a DIY wallpaper only when its publishState is neither 1 nor 2.
 */
package ui.me

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

object UnpublishedDiyPredicate : (DiyWallpaper) -> Boolean {
    override fun invoke(diy: DiyWallpaper): Boolean {
        return diy.publishState != 1
            && diy.publishState != 2
    }
}
