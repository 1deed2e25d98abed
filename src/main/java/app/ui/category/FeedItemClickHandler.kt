/*
 * Handles a tap on a feed item and ignores items for which the adapter gives no wallpaper key.
 * Otherwise it calls openDetail with the "category" source, an OpenDetailAction for that key and a
 * CategoryIntentSetup. It then logs the click with the activity source and the category title and
 * key.
 */
package app.ui.category

import app.analytics.ActivityScopeUtils
import app.analytics.openDetail
import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity

class FeedItemClickHandler(val activity: CategoryContentActivity) : (FeedItem) -> Unit {
    override fun invoke(feedItem: FeedItem) {
        val wallpaperKey = activity.adapter.getItemKey(feedItem)
        if (wallpaperKey != null) {
            ActivityScopeUtils.openDetail(
                activity,
                "category",
                feedItem,
                OpenDetailAction(activity, wallpaperKey),
                CategoryIntentSetup(activity)
            )
            AnalyticsEvents.logFeedItemClick(
                feedItem,
                activity.source,
                activity.category.title,
                activity.category.key
            )
        }
    }
}
