package testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, 100 ms of the app's clock a turn, until [done] holds or [timeoutMs] of real time pass; tells whether it held. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) return false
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
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(5)
}
