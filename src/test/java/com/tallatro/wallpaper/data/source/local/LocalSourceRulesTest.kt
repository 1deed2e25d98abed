/*
 * Exercises WallpapersLocalDataSource under Robolectric. Each test writes through one source and
 * reads back through the same source or a freshly built one. History and the liked list are
 * checked for order and for one entry per key. Unlock records are checked to survive a new source
 * built on the same application. The jalroNix day count is checked as the stored last time and day
 * count are rewritten underneath it through SpUtils. The item helper builds ItemWallpaper values
 * that differ only in key, lock type and unlockedBy state, which are all these rules read.
 */
package com.tallatro.wallpaper.data.source.local

import android.os.SystemClock
import android.text.format.DateUtils
import app.util2.SpUtils
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.add
import com.tallatro.wallpaper.data.model.charge.contains
import com.tallatro.wallpaper.data.model.coin.unlock.CoupleWallpaperUnlock
import com.tallatro.wallpaper.data.model.coin.unlock.CoupleWallpaperUnlockItem
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.lock.State
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock

/** The rules of what the app keeps on the device: history, likes, unlock records, check-in days. */
@RunWith(RobolectricTestRunner::class)
class LocalSourceRulesTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own source on the shared
     * application.
     */
    private val source = WallpapersLocalDataSource(RuntimeEnvironment.getApplication())

    /**
     * The title is derived from the key ("a" gives "t_a"). The history test marks its later "a" as
     * unlocked by passing Lock.LOCK_COIN as both lock type and unlockedBy.
     */
    private fun item(key: String, lockType: Int = 0, unlockedBy: Int = 0) =
        ItemWallpaper(key, "t_$key", Lock(type = lockType), 0, State(unlockedBy = unlockedBy), SectionItem())

    @Test
    fun historyIsNewestFirstWithOneEntryPerKey() = runBlocking<Unit> {
        source.saveWallpaperHistory(item("a", Lock.LOCK_COIN))
        source.saveWallpaperHistory(item("b"))
        // Saving a key already in history replaces it and moves it to the front, so saving a, b, a
        // leaves [a, b], not [a, b, a].
        source.saveWallpaperHistory(item("a", Lock.LOCK_COIN, unlockedBy = Lock.LOCK_COIN))

        val history = source.getWallpapersHistory().wallpapers
        assertEquals(listOf("a", "b"), history.map { it.key })
        // The entry saved last is the one kept.
        assertTrue(history[0].unlocked)
    }

    @Test
    fun likedBatchGoesInFrontAndDeletedOnesLeave() = runBlocking<Unit> {
        source.saveLocalLikedWallpaper(item("c"))
        source.saveLocalLikedWallpaper(item("b"))
        source.saveLocalLikedWallpaper(item("a"))
        // The singles saved c, b, a read newest first as [a, b, c]. The batch c, d goes in front
        // in its own order, and the older c is dropped rather than kept twice, giving [c, d, a,
        // b].
        source.saveLocalLikedWallpapers(listOf(item("c"), item("d")))
        assertEquals(listOf("c", "d", "a", "b"), source.getLocalLikedWallpapers().wallpapers.map { it.key })

        source.deleteLocalLikedWallpaper("b")
        // Block type 1 keeps d in the full list but makes filterUnBlockWallpapers leave it out.
        source.setLikedWallpaperByBlockType("d", 1)
        val liked = source.getLocalLikedWallpapers()
        assertEquals(listOf("c", "d", "a"), liked.wallpapers.map { it.key })
        assertEquals(listOf("c", "a"), liked.filterUnBlockWallpapers().map { it.key })
    }

    @Test
    fun unlockRecordsOutliveTheSourceThatWroteThem() = runBlocking<Unit> {
        // A charge unlock pairs a charge key with a wallpaper key, so wp_2 stays locked under the
        // same charge_1.
        source.setChargeUnlock(ChargeUnlock.EMPTY.add("charge_1", "wp_1"))
        source.setCoupleWallpaperUnlock(CoupleWallpaperUnlock(listOf(CoupleWallpaperUnlockItem("cp_1"))))

        // A second source built on the same application stands for a later start, and the records
        // are read back through it.
        val later = WallpapersLocalDataSource(RuntimeEnvironment.getApplication())
        val charge = later.getChargeUnlock()
        assertTrue(charge.contains("charge_1", "wp_1"))
        assertFalse(charge.contains("charge_1", "wp_2"))
        assertEquals(listOf("cp_1"), later.getCoupleWallpaperUnlock().list.map { it.key })
    }

    @Test
    fun checkInDaysGrowFromYesterdayAndStartOverWhenBrokenOrFull() = runBlocking<Unit> {
        // A device has one clock: set Robolectric's (which DateUtils reads) to the JVM's (which the app reads).
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.uptimeMillis()))
        source.dailyCheckIn()
        assertTrue(DateUtils.isToday(source.getLastDailyCheckInTime()))

        // With no streak stored, the first jalroNix counts as day 1 and stamps the time that is
        // read back as now.
        source.jalroNix()
        val now = source.getLastJalroNixTime()
        assertEquals(1, source.getJalroNixDays())

        // Three days in a row up to yesterday: today's check-in makes four.
        SpUtils.putLong("last_continuous_check_in_time", now - DateUtils.DAY_IN_MILLIS)
        // These are the keys the source reads, so writing them directly places the streak at
        // yesterday without waiting a day.
        SpUtils.putInt("continuous_check_in_days", 3)
        // The refresh pushes the stored count into the observed value, which still reads 3 before
        // today's call.
        source.refreshJalroNixStatus()
        assertEquals(3, source.observeJalroNixDays().value)
        source.jalroNix()
        assertEquals(4, source.getJalroNixDays())

        // A day missed breaks the streak.
        SpUtils.putLong("last_continuous_check_in_time", now - 2 * DateUtils.DAY_IN_MILLIS)
        // With the last time two days back, the count reads 0 even though the day count stored by
        // the last jalroNix is still in place.
        assertEquals(0, source.getJalroNixDays())

        // A full week starts over the next day.
        SpUtils.putLong("last_continuous_check_in_time", now - DateUtils.DAY_IN_MILLIS)
        SpUtils.putInt("continuous_check_in_days", 7)
        // Seven days ending yesterday read as 0, not 7 or 8, so the next day starts a new streak.
        assertEquals(0, source.getJalroNixDays())
    }
}
