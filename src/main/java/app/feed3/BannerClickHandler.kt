/*
 * Routes a click on a home banner to its destination and then logs it. Results that are not a
 * HomeBanner are ignored. banner.type chooses the route: 1 opens WallpaperDetailActivity for the
 * banner's wallpaper, and 4 opens jump.url. Type 2 switches on jump.page to start a screen, open a
 * browser, or ask the fragment to change tab through publishResult. Any other type goes straight
 * to logging.
 */
package app.feed3

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import navigation.openSource
import app.callback.ResultCallback
import app.memory.MemoryCache
import app.telemetry.AnalyticsTracker
import app.analytics.ActivityScopeUtils
import app.util.AppUtils
import app.util2.SystemUtils
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.feed.HomeBanner
import com.tallatro.wallpaper.data.source.WallpaperPage
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity

internal class BannerClickHandler(private val fragment: FeedFragment) : ResultCallback<Multiple> {

    override fun onResult(result: Multiple?) {
        val banner = result as? HomeBanner ?: return
        when (banner.type) {
            1 -> {
                // A return inside any branch leaves onResult before the analytics call, so a
                // banner missing its wallpaper key, url or jump is neither opened nor logged.
                val wallpaperKey = banner.wallpaperKey ?: return
                val activity = fragment.requireActivity()
                val intent = Intent(activity, WallpaperDetailActivity::class.java)
                intent.putExtra("source", "banner")
                intent.putExtra("wallpaper_key", wallpaperKey)
                ActivityScopeUtils.putSourceExtras(intent, banner.name, wallpaperKey)
                AppUtils.startActivitySafely(fragment.requireActivity(), intent)
            }
            4 -> {
                val url = banner.jump?.url ?: return
                SystemUtils.openUrl(fragment.requireActivity(), url)
            }
            2 -> {
                val jump = banner.jump ?: return
                val page = jump.page
                when (page) {
                    "to_browser" -> {
                        // Unlike type 4, a missing url here does not return: an empty string is
                        // passed to openUrl and the click is still logged.
                        SystemUtils.openUrl(fragment.requireActivity(), jump.url.orEmpty())
                    }
                    "category_detail" -> {
                        // With no category nothing opens, yet the click is still logged.
                        jump.category?.let { category ->
                            CategoryContentActivity.start(fragment.requireActivity(), "banner", category)
                        }
                    }
                    "lucky_spin" -> {
                        val activity = fragment.requireActivity()
                        AppUtils.startActivitySafely(
                            activity,
                            Intent(activity, LuckyActivity::class.java).also {
                                MemoryCache.put("source", "banner")
                            }
                        )
                    }
                    "main_me" -> {
                        // The value is set only when it is empty, so a source recorded earlier is
                        // kept; the Me tab is then requested as index 3.
                        if (AppUtils.getString().isEmpty()) {
                            AppUtils.setString("banner")
                        }
                        fragment.publishResult("to_tab", bundleOf("main_tab_index" to 3))
                    }
                    "action_coin" -> {
                        openSource(fragment.requireActivity(), "banner", null)
                    }
                    "action_diy" -> {
                        val activity = fragment.requireActivity()
                        AppUtils.startActivitySafely(
                            activity,
                            Intent(activity, ObreVelActivity::class.java).also {
                                MemoryCache.put("source", "banner")
                            }
                        )
                    }
                    "action_vip" -> {
                        SubscribeActivity.start(fragment.requireActivity(), "banner")
                    }
                    else -> {
                        // Pages without a dedicated action may still map to a tab.
                        if (WallpaperPage.hasSupportJumpTab(page)) {
                            // A page that the tab check rejects opens nothing, but the click is
                            // still logged.
                            val bundle = bundleOf("page_key" to page)
                            fragment.publishResult("banner_to_tab", bundle)
                        }
                    }
                }
            }
        }
        // The event carries the banner name, its type as text and the jump page; a banner with no
        // jump, such as a type 1 banner without one, logs p as "none".
        AnalyticsTracker.logEvent(
            "page",
            "banner_click",
            Bundle().apply {
                putString("n", banner.name)
                putString("type", banner.type.toString())
                putString("p", banner.jump?.page ?: "none")
            }
        )
    }
}
