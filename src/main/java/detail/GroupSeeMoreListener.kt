package detail

import android.view.View
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import ui.me.WallpaperActionListener

/**
 * "See more" of a Me group. kind 4 opens the group's full list (the long-click action of its type).
 */
class GroupSeeMoreListener(
    private val listener: WallpaperActionListener?,
    private val group: MeWallpaperGroup,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> listener?.onWallpaperTypeLongClick(group.groupType)
        }
    }
}
