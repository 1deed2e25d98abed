/*
 * Builds an analytics bundle for an unlocked DIY font or color and logs it as a "diy" "unlock"
 * event.
 */
package extensions

import android.os.Bundle
import app.dispatch.ViewUtils
import app.telemetry.AnalyticsTracker
import com.tallatro.wallpaper.data.model.diy.DiyColor
import com.tallatro.wallpaper.data.model.diy.DiyFont
import com.tallatro.wallpaper.data.model.story.Story

/**
 * Logs a font unlock the way AnalyticsEvents.logDiyStickerUnlock logs a sticker unlock; reason is
 * how it was unlocked ("reward" or "vip").
 */
fun reportFontUnlocked(source: String, reason: String, font: DiyFont, story: Story?) =
    logDiyUnlock(source, reason, font.title, "font", story)

/**
 * This is the same event as for fonts, with type "color" and the color's title as its name.
 */
fun reportColorUnlocked(source: String, reason: String, color: DiyColor, story: Story?) =
    logDiyUnlock(source, reason, color.title, "color", story)

private fun logDiyUnlock(source: String, reason: String, name: String, type: String, story: Story?) {
    val bundle = Bundle()
    bundle.putString("source", source)
    bundle.putString("name", name)
    bundle.putString("reason", reason)
    bundle.putString("type", type)
    // With a story, ViewUtils.addStoryParams receives the bundle and its return value is what gets
    // logged. Without a story, the bundle is logged unchanged.
    AnalyticsTracker.logEvent("diy", "unlock", if (story != null) ViewUtils.addStoryParams(story, bundle) else bundle)
}
