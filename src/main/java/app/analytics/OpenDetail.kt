package app.analytics

import android.app.Activity
import android.content.Intent
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity

/**
 * Opens the detail screen of a feed item: a charge pack gets its charge detail intent, handed to
 * onIntent for launching; any other item is left to onFallback.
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
    } else {
        onFallback()
    }
}
