/*
 * Forwards a tapped position, together with the fixed group's type, to an optional action
 * listener.
 */
package ui.me

import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup

class MeGroupClickHandler(
    private val listener: WallpaperActionListener?,
    private val group: MeWallpaperGroup
) : (Int) -> Unit {
    override fun invoke(groupPosition: Int) {
        listener?.onGroupClick(group.groupType, groupPosition)
    }
}
