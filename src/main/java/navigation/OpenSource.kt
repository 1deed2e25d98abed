package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.memory.MemoryCache
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

/**
 * Opens the coins center for a route that came from outside (a push's "coin_center"
 * destination); the center reads the source from MemoryCache.
 */
fun openSource(context: Context, source: String, extras: Bundle?) {
    MemoryCache.put("source", source)
    val intent = Intent(context, CoinsCenterActivity::class.java)
    extras?.let { intent.putExtras(it) }
    context.startActivity(intent)
}
