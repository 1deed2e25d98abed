package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation
import java.time.Duration

/** Runs the main looper, 100 ms of the app's clock a turn, until [done] holds or [timeoutMs] of real time pass; tells whether it held. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) return false
        showAds()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return true
}

/** As [idleUntil], and fails the test when [done] never holds. */
fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) =
    assertTrue("timed out waiting: $what", idleUntil(timeoutMs, done))

/** Runs the main looper for [ms] of the app's clock, 100 ms a turn, letting background work answer between turns. */
fun idle(ms: Long = 3000) = repeat((ms / 100).toInt()) {
    showAds()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(5)
}

/** The ad stand-ins' activities, where their full-screen ads show (and report shown, the reward, then dismissed as they close). */
private val adActivities = setOf("com.google.android.gms.ads.AdActivity", "com.applovin.mediation.ads.MaxAdActivity")

/**
 * As a phone does, creates the ad activities started since the last turn (an ad shows, then closes itself; one that
 * closed goes, which reports it dismissed), and takes their intents off the started list, so that a test reads the
 * screens its clicks start in their order.
 */
@Suppress("UNCHECKED_CAST")
private fun showAds() {
    val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
    fun field(name: String) = ShadowInstrumentation::class.java.getDeclaredField(name).apply { isAccessible = true }
        .get(instrumentation) as MutableList<Any>
    val started = field("startedActivities") as MutableList<Intent>
    val ads = synchronized(started) { started.filter { it.component?.className in adActivities }.also { started.removeAll(it) } }
    val forResults = field("startedActivitiesForResults") as MutableList<ShadowActivity.IntentForResult>
    synchronized(forResults) { forResults.removeAll { it.intent.component?.className in adActivities } }
    shownAds.filter { it.get().isFinishing }.forEach { shownAds.remove(it.pause().stop().destroy()) }
    for (ad in ads) shownAds += Robolectric.buildActivity(Class.forName(ad.component!!.className) as Class<Activity>, ad).setup()
}

private val shownAds = ArrayList<ActivityController<Activity>>()
