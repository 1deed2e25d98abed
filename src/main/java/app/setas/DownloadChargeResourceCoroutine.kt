/*
 * Fetches the background and animation parts of a charge pack concurrently inside coroutineScope
 * and combines them into a ChargeResource. If either download throws, the scope cancels the other
 * task and the exception reaches the caller.
 */
package app.setas

import android.content.Context
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 下载Charge资源
 * 
 * 并发下载背景内容和充电动画内容，完成后组合为 ChargeResource。
 */
suspend fun downloadChargeResource(chargePack: ChargePackItem, ctx: Context) = coroutineScope {
    val bgContentTask = async {
        downloadBgContent(ctx, app.util.AppUtils.parseColorOrNull(chargePack.chargeAnimContent.bgColor), chargePack.wallContent)
    }
    val chargeContentTask = async {
        downloadChargeAnimContent(ctx, chargePack.chargeAnimContent)
    }
    val bgContent = bgContentTask.await()
    // The animation task yields a pair, destructured here into animation content and image
    // content.
    val (animContent, animImageContent) = chargeContentTask.await()
    ChargeResource(chargePack.chargeAnimContent, bgContent, animContent, animImageContent)
}
