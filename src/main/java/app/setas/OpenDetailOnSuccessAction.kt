/*
 * Provides a no-argument callback for the set-success screen that opens the wallpaper detail
 * screen for a feed item. It uses the activity's secondary launcher and tags the intent with the
 * source "set_success".
 */
package app.setas

import android.content.Intent
import app.wallpaper.util.tryLaunch
import app.common.putSource
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity

/**
 * 设置成功页点击条目的动作
 * 
 * 取得条目对应的壁纸 key，若存在则以来源 "set_success" 打开 WallpaperDetailActivity。
 * 
 * @see WallpaperDetailActivity 壁纸详情页面
 */
class OpenDetailOnSuccessAction(private val activity: SetWpSuccessActivity, private val item: FeedItem) : () -> Unit {
    override fun invoke() {
        // When the adapter returns no key for the item, the callback does nothing.
        activity.adapter.getItemKey(item)?.let { wallpaperKey ->
            Intent(activity, WallpaperDetailActivity::class.java).also { detailIntent ->
                putSource(detailIntent, "set_success")
                detailIntent.putExtra("wallpaper_key", wallpaperKey)
                activity.secondaryLauncher.tryLaunch(detailIntent)
            }
        }
    }
}
