package app.clicklisteners

import android.view.View
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity

/**
 * VIP entry clicks. Kind 25: the tool bar's VIP icon opens the subscribe screen from its host
 * activity; nothing opens while the tool bar has no host.
 */
class VipClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            25 -> {
                val activity = (target as ToolBarLayout).activity ?: return
                SubscribeActivity.start(activity, "icon")
            }
        }
    }
}
