package app.ui.customize

import app.click.ProfileClickListener
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity

/**
 * A tap on a gravity element selects it and shows its elements in the preview; a tap on the
 * selected one does nothing.
 */
class GravityItemListener(
    private val activity: CustomizeGravityActivity,
) : ProfileClickListener<CustomizeGravity> {
    override fun onItemClick(item: CustomizeGravity, position: Int) {
        if (item.select) return
        activity.gravitySelection.selectItem(position)
        activity.applyGravitySelection()
    }
}
