/*
 * Maps an adapter position to the feed item that the activity's adapter returns for it.
 */
package ui.designer

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class ItemAtPositionAction(private val activity: DesignerActivity) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return activity.adapter.getFeedItem(p1)
    }
}
