package com.tallatro.wallpaper.ui.coins

import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.coins.CoinManager
import backend.BackendServer
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import dialog.NewUserRewardDialog
import injection.RepositoryHolder
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The coins center's tasks through its screens, with the backend stand-in keeping the coins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CoinsCenterJobsTest {

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer(java.net.URI(System.getProperty("wallpaper.baseUrl")).port).apply { start() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Before
    fun today() {
        // Robolectric's clock starts in 1970, where every daily check reads as done.
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2026-12-16T10:00:00Z").toEpochMilli())
    }

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun open(): CoinsCenterActivity =
        Robolectric.buildActivity(CoinsCenterActivity::class.java).setup().get().also { idle() }

    private fun CoinsCenterActivity.click(id: Int) {
        window.decorView.findViewById<View>(id).performClick()
        idle()
    }

    private fun serverCoins() = runBlocking { RepositoryHolder.repository!!.getCoins() }

    @Test
    fun newUserRewardAddsItsCoinsOnce() {
        val center = open()
        println("DBG tasks=" + center.coinsViewModel.tasks.value + " count=" + center.binding.recyclerView.adapter?.itemCount + " children=" + center.binding.recyclerView.childCount + " h=" + center.binding.recyclerView.height+ " lm=" + center.binding.recyclerView.layoutManager + " root=" + center.binding.root.width + "x" + center.binding.root.height + " tv=" + center.binding.titleText.top + "/" + center.binding.titleText.height + " tb=" + center.binding.toolbar.height + " decor=" + center.window.decorView.height + " parent=" + (center.binding.root.parent as android.view.View).height + " lp=" + center.binding.root.layoutParams?.height)
        val dialog = center.supportFragmentManager.fragments.filterIsInstance<NewUserRewardDialog>().single()
        dialog.requireView().findViewById<View>(R.id.ctaTV).performClick()
        idle()
        assertEquals(50, CoinManager.getCurrentBalance())
        assertEquals(50, serverCoins())
        assertTrue(open().supportFragmentManager.fragments.none { it is NewUserRewardDialog })
    }
}
