/*
 * Builds a coroutine block that downloads the item's charge resource on the IO dispatcher, then
 * hands it to loader.onLoaded; a throwing download skips onLoaded.
 */
package app.setas

import android.content.Context
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun loadChargePack(item : ChargePackItem , context: Context , loader: ChargePackItemLoader): suspend CoroutineScope.() -> Unit =
    {
        val resource = withContext(Dispatchers.IO) {
            downloadChargeResource(item, context)
        }
        loader.onLoaded?.invoke(resource)
    }
