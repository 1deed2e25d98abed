/*
 * Opens the lucky screen after storing the source in MemoryCache under "source" rather than as an
 * Intent extra. The source is "push" when the placement id is "push", otherwise "coin_task".
 */
package app.coins

import android.content.Intent
import app.memory.MemoryCache
import app.util.AppUtils
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity

internal class LaunchLuckyAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        val source = if (activity.coinsViewModel.placementId != "push") "coin_task" else "push"
        AppUtils.startActivitySafely(
            activity, Intent(
                activity, LuckyActivity::class.java
            ).apply {
                MemoryCache.put("source", source)
            })
    }
}
