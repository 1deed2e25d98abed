/*
 * Handles a save result from DiyPreviewActivity. On success it marks the user as logged in, hands
 * over the wallpaper and source, opens DiyCompleteActivity and finishes the preview. On false it
 * does nothing.
 */
package diy.preview.tasks

import android.content.Intent
import app.memory.MemoryCache
import app.util.AppUtils
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import ui.me.LoginState

class SaveResultCallback(private val cActivity: DiyPreviewActivity):(Boolean)->Unit{
    override fun invoke(success: Boolean) {
        if(success){
            val loginState = LoginState.instance
            loginState.markLoggedIn()

            val wallpaper = cActivity.viewModel.currentWallpaper
                ?: emptyDiyWallpaper()
            val fromSource = cActivity.source
            val intent = Intent(cActivity, DiyCompleteActivity::class.java)
            // The intent carries no extras. Source and wallpaper, or emptyDiyWallpaper when none
            // is current, travel through MemoryCache under these keys, which are set before the
            // activity starts.
            MemoryCache.put("source", fromSource)
            MemoryCache.put("diy_wallpaper", wallpaper)
            AppUtils.startActivitySafely(cActivity, intent)
            cActivity.finish()
        }
    }
}
