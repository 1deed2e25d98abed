/*
 * Loads seven user sections concurrently and publishes them to the view model as one list. Each
 * fetch runs as an async child of the caller's scope and writes its own local variable. awaitAll
 * joins them before the list is built, so list order follows the appends below, not finish order.
 */
package ui.me

import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.data.model.me.MyWallpaperInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.FetchMyWallpapersTask(me: MeTabViewModel) {
    // Both flags become true before any fetch starts and return to false only after every result
    // has been collected.
    me.failedLiveData.value = true
    me.eventLiveData.value = true
    val items: ArrayList<Multiple> = arrayListOf()
    var userInfo: MyWallpaperInfo = MyWallpaperInfo.EMPTY
    var recentDownloads: MeWallpaperGroup = MeWallpaperGroup.EMPTY
    var recentCharges: MeWallpaperGroup = MeWallpaperGroup.EMPTY
    var recentRingtones: MeWallpaperGroup = MeWallpaperGroup.EMPTY
    var diyGroup: MeWallpaperGroup = MeWallpaperGroup.EMPTY
    var likedGroup: MeWallpaperGroup = MeWallpaperGroup.EMPTY
    var publishGroup: MeWallpaperGroup = MeWallpaperGroup.EMPTY
    // If any fetch throws, awaitAll rethrows and none of the code below runs.
    listOf(
        async {
            userInfo = me.getMyWallpaperInfo()
        },
        async {
            recentDownloads = me.getSavedForWallpaper()
        },
        async {
            recentCharges = me.getSavedChargePacks()
        },
        async {
            recentRingtones = me.getDorriLorWallpapers()
        },
        async {
            diyGroup = me.getDiyForWallpaper()
        },
        async {
            likedGroup = me.getLikedForWallpaper()
        },
        async {
            // The enclosing coroutine scope is passed on, not the async block's own scope.
            publishGroup = me.getPublishForWallpaper(this@FetchMyWallpapersTask)
        }
    ).awaitAll()
    items += userInfo
    items += recentDownloads
    items += recentCharges
    items += recentRingtones
    items += diyGroup
    items += likedGroup
    items += publishGroup
    me.failedLiveData.value = false
    me.eventLiveData.value = false
    me.multiplesLiveData.value = items
}
