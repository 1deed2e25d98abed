package com.tallatro.wallpaper.ui.coins

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModel
import app.coins.CoinManager
import app.coins.CoinsItem
import app.coins.DividerItem
import app.coins.HeaderItem
import app.coins.TitleItem
import app.diy.holders.CounterHolder
import backend.BackendStandIn
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.splash.SplashActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import dialog.NewUserRewardDialog
import injection.RepositoryHolder
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.Instant
import testing.idle
import testing.idleUntil

/** The coins center's tasks from the app's start, with the backend stand-in keeping the coins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CoinsCenterJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    @Before
    fun today() {
        // Robolectric's clock starts in 1970, where every daily check reads as done.
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-16T10:00:00Z").toEpochMilli())
    }

    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get().also { idle(2000) }

    private lateinit var centerPage: ActivityController<CoinsCenterActivity>

    /** Splash (remote config, the ads' config) → main → the toolbar's coins. */
    private fun openCenter(): CoinsCenterActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(100) { if (shadowOf(splash).peekNextStartedActivity() == null) idle(200) }
        val main = next<MainActivity>(splash)
        main.findViewById<View>(R.id.flCoinAction).performClick()
        centerPage = Robolectric.buildActivity(CoinsCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle(2000)
        return centerPage.get()
    }

    private inline fun <reified T : CoinsItem> CoinsCenterActivity.row(): View {
        val position = coinsViewModel.tasks.value!!.indexOfFirst { it is T }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun serverCoins() = runBlocking { RepositoryHolder.repository!!.getCoins() }

    @Test
    fun newUserRewardAddsItsCoinsOnce() {
        val center = openCenter()
        val coins = CoinManager.getCurrentBalance() to serverCoins()
        val dialog = center.supportFragmentManager.fragments.filterIsInstance<NewUserRewardDialog>().single()
        dialog.requireView().findViewById<View>(R.id.ctaTV).performClick()
        idle(2000)
        assertEquals(coins.first + 50, CoinManager.getCurrentBalance())
        assertEquals(coins.second + 50, serverCoins())
        assertEquals("${coins.first + 50}", center.coinsViewModel.coinBalanceLabel.value)
        val again = Robolectric.buildActivity(CoinsCenterActivity::class.java).setup().get().also { idle(2000) }
        assertTrue(again.supportFragmentManager.fragments.none { it is NewUserRewardDialog })
    }

    @Test
    fun newUserRewardTappedTwiceAddsItsCoinsOnce() {
        val center = openCenter()
        val coins = CoinManager.getCurrentBalance() to serverCoins()
        val dialog = center.supportFragmentManager.fragments.filterIsInstance<NewUserRewardDialog>().single()
        val cta = dialog.requireView().findViewById<View>(R.id.ctaTV)
        // A quick double tap, as a finger's: a disabled view takes the tap and does nothing.
        repeat(2) { if (cta.isEnabled) cta.performClick() }
        idle(2000)
        assertEquals(coins.first + 50, CoinManager.getCurrentBalance())
        assertEquals(coins.second + 50, serverCoins())
    }

    @Test
    fun watchedVideoAddsTheTasksCoins() {
        val center = openCenter()
        val coins = CoinManager.getCurrentBalance() to serverCoins()
        center.binding.recyclerView.findContainingViewHolder(center.row<HeaderItem>()).let { it as CounterHolder }
            .binding.titleText.performClick()
        idle(2000)
        assertEquals(coins.first + 20, CoinManager.getCurrentBalance())
        assertEquals(coins.second + 20, serverCoins())
    }

    @Test
    fun dailyCheckInClaimsOnceADay() {
        val center = openCenter()
        val before = CoinManager.getCurrentBalance()
        center.row<TitleItem>().performClick()
        idle(2000)
        center.row<TitleItem>().performClick()
        idle(2000)
        assertEquals(before + 10, CoinManager.getCurrentBalance())
    }

    @Test
    fun doubleRewardVideoCreditsTwiceTheCheckIn() {
        // A day of its own, after the one set before each test (the clock goes only forward) and before any run's
        // real date: the app stamps a claim with the real time, and the check-in test's claim outlives that test in
        // the app's statics.
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-17T10:00:00Z").toEpochMilli())
        val center = openCenter()
        center.row<TitleItem>().performClick()
        idle(2000)
        val coins = CoinManager.getCurrentBalance() to serverCoins()
        (center.rewardDialog!!.requireView().findViewById<View>(R.id.ll_text_action).parent as View).performClick()
        idle(2000)
        assertEquals(coins.first + 20, CoinManager.getCurrentBalance())
        assertEquals(coins.second + 20, serverCoins())
    }

    /** The lucky page, opened from the coins center's row as a user opens it. */
    private fun openLucky(): ActivityController<LuckyActivity> {
        val center = openCenter()
        center.row<DividerItem>().performClick()
        idle(2000)
        return Robolectric.buildActivity(LuckyActivity::class.java, shadowOf(center).nextStartedActivity).setup()
            .also { idle(5000) }
    }

    @Test
    fun luckyPageShowsTheBalanceOnEntry() {
        val center = openCenter()
        CoinManager.updateBalance(50 - CoinManager.getCurrentBalance())
        center.row<DividerItem>().performClick()
        idle(2000)
        assertEquals(50, next<LuckyActivity>(center).luckyBinding.coinsView.currentCoin)
    }

    @Test
    fun luckySpinCreditsItsPrize() {
        val lucky = openLucky().get()
        val before = CoinManager.getCurrentBalance()
        lucky.luckyBinding.luckSpin.performClick()
        idle(10_000)
        val prize = lucky.viewModel.currentLucky!!.value!!
        lucky.spinCallbackHolder!!.requireView().findViewById<View>(R.id.tv_award_ok).performClick()
        idle(5000)
        assertEquals(before + prize, CoinManager.getCurrentBalance())
        // Back on the coins center, its header shows the balance with the prize.
        centerPage.pause().resume()
        idle(2000)
        assertEquals("${before + prize}", centerPage.get().coinsViewModel.coinBalanceLabel.value)
    }

    @Test
    fun spinAgainStartsTheNextSpin() {
        val lucky = openLucky().get()
        lucky.luckyBinding.luckSpin.performClick()
        idle(10_000)
        val award = lucky.spinCallbackHolder!!
        // Spin again takes the prize, then the next spin (after the reward ad) ends in a new award.
        award.requireView().findViewById<View>(R.id.fl_again).performClick()
        assertTrue(idleUntil(30_000) { lucky.spinCallbackHolder.let { it != null && it !== award && it.isAdded } })
    }

    @Test
    fun luckySpinIsRefusedPastItsDailyLimit() {
        val page = openLucky()
        val lucky = page.get()
        // Seven spins a day: the first free, the others after the reward ad; each prize taken.
        repeat(7) {
            lucky.luckyBinding.luckSpin.performClick()
            idle(10_000)
            lucky.spinCallbackHolder!!.requireView().findViewById<View>(R.id.tv_award_ok).performClick()
            idle(5000)
        }
        // The eighth is refused: no spin, no new award.
        val award = lucky.spinCallbackHolder
        lucky.luckyBinding.luckSpin.performClick()
        idle(10_000)
        assertEquals(lucky.getString(R.string.lucky_count_down_hint), ShadowToast.getTextOfLatestToast())
        assertSame(award, lucky.spinCallbackHolder)
        // Left and opened again the same day, the page still refuses it. The stop's save starts on another thread;
        // here it reaches the view model only once the page has gone (the finish wins the race, as it may on a phone).
        val saved = java.io.File(lucky.filesDir, "lucky_config.json")
        val before = saved.takeIf { it.exists() }?.readText()
        synchronized(ViewModel::class.java.getDeclaredField("mBagOfTags").apply { isAccessible = true }.get(lucky.viewModel)) {
            page.pause().stop().destroy()
        }
        assertTrue(idleUntil { saved.exists() && saved.readText() != before })
        ShadowToast.reset()
        val again = Robolectric.buildActivity(LuckyActivity::class.java).setup().get().also { idle(3000) }
        again.luckyBinding.luckSpin.performClick()
        idle(10_000)
        assertEquals(lucky.getString(R.string.lucky_count_down_hint), ShadowToast.getTextOfLatestToast())
        assertNull(again.spinCallbackHolder)
    }

    @Test
    fun luckyPageOpensWithNoErrorEvent() {
        // The entry's second load (the balance's first value) restarts the loaded wheel and fires no error event.
        assertNull(openLucky().get().viewModel.event.value)
    }
}
