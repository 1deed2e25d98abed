/*
 * Turns a selected index from a PositionCallback into navigation, labelling each route with the
 * source "icon". Indexes 1 and 4 open their targets directly, 2 starts ObreVelActivity, and 3 asks
 * the fragment to switch to the category tab through publishResult. Any other index is ignored.
 */
package app.feed3

import android.content.Intent
import androidx.core.os.bundleOf
import navigation.openSource
import app.memory.MemoryCache
import app.util.AppUtils
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity

internal class ActionListener(private val fragment: FeedFragment) : PositionCallback {

    override fun onItemSelected(index: Int) {
        val context = fragment.requireActivity()
        when (index) {
            1 -> {
                openSource(context, "icon", null)
            }
            2 -> {
                AppUtils.startActivitySafely(
                    context,
                    Intent(context, ObreVelActivity::class.java).also {
                        // The also block runs while the Intent is built, so the source is already
                        // in MemoryCache when startActivitySafely is called.
                        MemoryCache.put("source", "icon")
                    }
                )
            }
            3 -> {
                if (AppUtils.getString().isEmpty()) {
                    AppUtils.setString("icon")
                }
                val args = bundleOf("page_key" to "category")
                fragment.publishResult("banner_to_tab", args)
            }
            4 -> {
                SubscribeActivity.start(context, "icon")
            }
            else -> {
            }
        }
    }
}
