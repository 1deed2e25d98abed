/*
 * Tests the wallpaper and task models directly. It sends a VideoWallpaper through a parcelled
 * Bundle, checks the lock and state rules that decide unlocked, and checks Task's validity rules.
 * The video helper always builds the same wallpaper and varies only its Lock and State, so each
 * assertion isolates the lock logic.
 */
package com.tallatro.wallpaper.data.model

import android.os.Bundle
import android.os.Parcel
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.lock.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The models need no app start: a plain Application stands in until WallpaperApplication is built.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WallpaperModelTest {

    private val section = SectionItem("s1", "New", 0, 3)

    private fun video(lock: Lock = Lock(), state: State = State()) = VideoWallpaper(
        1, section, "w1", "Sea", "http://h/t.png", null, "http://h/i.png", "http://h/v.mp4",
        Author("a1", "Mila", null, null), lock, state
    )

    @Test
    fun wallpaperKeepsItsKindAndFieldsAcrossAnIntentBundle() {
        val sent = video(Lock(Lock.LOCK_COIN, 0, 30, 0), State(unlockedBy = 2, likedState = 1))
        sent.originType = 1
        val parcel = Parcel.obtain()
        // Writing the whole Bundle to a Parcel and reading it back imitates an intent extra
        // crossing to another activity. The read position must be rewound to 0 first.
        Bundle().apply { putParcelable("wallpaper", sent) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader is set so getParcelable can find the app's Wallpaper subclasses.
        val bundle = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        parcel.recycle()

        val got = bundle.getParcelable<Wallpaper>("wallpaper")
        assertTrue(got is VideoWallpaper)
        // Both the subclass and equality survive. originType is set after construction, so it is
        // checked separately to show it is parcelled too.
        assertEquals(sent, got)
        assertEquals("http://h/v.mp4", (got as VideoWallpaper).videoUrl)
        assertEquals(1, got.originType)
        assertTrue(got.unlocked)
    }

    @Test
    fun locksDecideWhatIsUnlocked() {
        assertTrue(video().unlocked)
        val coin = video(Lock(Lock.LOCK_COIN, 0, 30, 0))
        assertFalse(coin.unlocked)
        // unlockByCoin tells how the lock opens, apart from whether it has been opened.
        assertTrue(coin.unlockByCoin)
        // Unlocked by a way that the lock does not take: still locked.
        assertFalse(video(Lock(Lock.LOCK_COIN), State(unlockedBy = Lock.LOCK_VIDEO)).unlocked)
        val mystery = video(Lock(Lock.LOCK_MYSTERY))
        assertTrue(mystery.hasMysteryAndUnlock)
        // Once the state records the mystery unlock, hasMysteryAndUnlock turns false, so it holds
        // only while the mystery lock is still closed.
        mystery.state.updateUnlockedBy(Lock.LOCK_MYSTERY)
        assertFalse(mystery.hasMysteryAndUnlock)
        // Converting to the feed item keeps the same key.
        assertEquals(mystery.key, mystery.toItemWallpaper().key)
    }

    @Test
    fun tasksAreValidOnlyWithWhatTheirTypeNeeds() {
        // day(d) builds the d-th sub-task counting from TASK_CONTINUOUS_CHECK_IN_DAY1, each worth
        // 10.
        val day = { d: Int -> Task(Task.TASK_CONTINUOUS_CHECK_IN_DAY1 + d, "Day", value = 10, rewards = null) }
        // A continuous check-in is valid with 7 day sub-tasks and invalid with 6. A daily check-in
        // with an empty title is invalid, as is a video task with an empty rewards list.
        assertTrue(Task(Task.TASK_CONTINUOUS_CHECK_IN, "Week", rewards = null, subTasks = List(7, day)).valid)
        assertFalse(Task(Task.TASK_CONTINUOUS_CHECK_IN, "Week", rewards = null, subTasks = List(6, day)).valid)
        assertFalse(Task(Task.TASK_DAILY_CHECK_IN, "", value = 5, rewards = null).valid)
        assertFalse(Task(Task.TASK_WATCH_A_VIDEO, "Watch", rewards = emptyList()).valid)
    }
}
