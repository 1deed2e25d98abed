package app.analytics

import android.app.Activity
import android.content.Intent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity

/**
 * Opens the detail screen of a feed item: a charge pack gets its charge detail intent, a parallax
 * or gravity wallpaper its customize screen's, handed to onIntent for launching; any other item is
 * left to onFallback.
 */
fun ActivityScopeUtils.openDetail(
    activity: Activity,
    source: String?,
    item: FeedItem,
    onFallback: () -> Unit,
    onIntent: (Intent) -> Unit,
) {
    if (item is ChargePackItem) {
        // Section layout 4 opens the single detail screen, as in the charge packs tab.
        val clazz = if (item.requireSectionItem().layout == 4) ChargeDetailSingleActivity::class.java
        else ChargeDetailActivity::class.java
        val intent = Intent(activity, clazz)
        putSource(intent, source)
        intent.putExtra("charge_pack_item", item)
        onIntent(intent)
    } else if (item is ItemWallpaper && (item.type == 2 || item.type == 3)) {
        // A parallax wallpaper is customized in CustomizeLiveActivity (its 4D preview and the charge
        // shows), a gravity one in CustomizeGravityActivity (its elements); both read the detail's
        // extras and return its result.
        val clazz = if (item.type == 2) CustomizeLiveActivity::class.java else CustomizeGravityActivity::class.java
        val intent = Intent(activity, clazz)
        putSource(intent, source)
        intent.putExtra("wallpaper_key", item.key)
        intent.putExtra("wallpaper_thumb_url", item.thumbUrl)
        intent.putExtra("has_wallpaper_blocked", source == "block")
        onIntent(intent)
    } else {
        onFallback()
    }
}
