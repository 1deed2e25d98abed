package com.tallatro.wallpaper.ui.customize.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed3.FeedAdapter
import app.feed3.FeedFragment
import app.rateus.RateUsFragment
import app.setas.SetAsFragment
import backend.BackendStandIn
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.splash.SplashActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.CustomizeFreeFragment
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.idle
import testing.waitUntil
import ui.designer.BlockConfirmDialogFragment
import app.wallpaper.detail.InformationDialogFragment

/** The reward ads and the block sheet of the 4D customize screen, opened from the feed's 4D tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CustomizeLiveJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /** The feed's 4D page that [openFirst4D] opened the screen from. */
    private lateinit var feed: FeedFragment

    /** Opens the feed's 4D tab, clicks its first wallpaper and starts the customize screen it asks for. */
    private fun openFirst4D(): CustomizeLiveActivity {
        // The splash loads the ad configuration, then opens the main screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The main screen's intent is read from the application's queue of started activities
        // rather than from the splash activity's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("the main screen") { app.peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        // Page index 5 is taken as the 4D tab. The looper is idled so the pager creates and
        // resumes that page's fragment before it is looked up.
        main.findViewById<ViewPager2>(R.id.view_pager).currentItem = 5
        shadowOf(Looper.getMainLooper()).idle()
        // Feed pages sit as child fragments of the main screen's fragments. single with isResumed
        // picks the visible page and fails if none or more than one is resumed.
        feed = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedFragment>().single { it.isResumed }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.wallpapersRecyclerView)
        val adapter = list.adapter as FeedAdapter
        // This is a lambda, so each call re-reads the laid-out children. Cells appear only after
        // the feed loads, and rows whose adapter item is not an ItemWallpaper are skipped.
        val cell = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { adapter.getFeedItem(list.getChildAdapterPosition(it)) is ItemWallpaper } }
        waitUntil("wallpaper cells") { cell() != null }
        cell()!!.findViewById<View>(R.id.imageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click's result is an intent started on main's shadow. Building the activity from
        // that intent keeps whatever extras the feed put in.
        val intent: Intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(CustomizeLiveActivity::class.java, intent).setup().get()
        // setup returns before the wallpaper arrives. The tests read the key and the loaded state
        // from wallpaperLive, so they wait on it first.
        waitUntil("the wallpaper") { screen.customizeViewModel.wallpaperLive.value != null }
        return screen
    }

    @Test
    fun theSetButtonShowsTheRewardAdThenTheSetAsSheetWhoseLiveSetOpensTheNextPage() {
        val screen = openFirst4D()
        // The view with id empty_view is the one this test taps as the set button.
        screen.findViewById<View>(R.id.empty_view).performClick()
        waitUntil("the set-as sheet") { screen.supportFragmentManager.fragments.any { it is SetAsFragment } }
        val sheet = screen.supportFragmentManager.fragments.first { it is SetAsFragment }
        sheet.requireView().findViewById<View>(R.id.set_as_wallpaper_tv).performClick()
        // Set (a live one through the chooser, which sets the service): the sheet closes and the page it
        // asks for, the rate dialog, follows.
        waitUntil("the rate dialog") {
            // Each poll answers any activity the screen started, such as the live wallpaper
            // chooser, with RESULT_OK as if the user confirmed. The rate dialog appears only after
            // that result.
            shadowOf(screen).nextStartedActivity?.let { shadowOf(screen).receiveResult(it, Activity.RESULT_OK, null) }
            screen.supportFragmentManager.fragments.any { it is RateUsFragment }
        }
        assertTrue(screen.supportFragmentManager.fragments.none { it is SetAsFragment })
    }

    @Test
    fun aFailedChargeRewardOpensTheFreeDialog() {
        val screen = openFirst4D()
        // The inner pager is moved to page 1 and the looper idled before the failure is reported.
        screen.findViewById<ViewPager2>(R.id.view_pager2).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // The charge reward is awaited and its ad reports a failure.
        screen.customizeViewModel.chargeRewardWaiting = true
        screen.customizeViewModel.chargeRewardActive = true
        screen.customizeViewModel.ChargeRewardListener().onAdFailed("charge_unlock_reward", "no fill")
        waitUntil("the free dialog") { screen.supportFragmentManager.fragments.any { it is CustomizeFreeFragment } }
    }

    @Test
    fun theInfoSheetsBlockOpensOneBlockSheetWhoseBlockBlocksTheWallpaperAtTheBackendAndTheFeedDropsIt() {
        val screen = openFirst4D()
        val key = screen.customizeViewModel.wallpaperLive.value!!.key
        val fragments = { screen.supportFragmentManager.fragments }
        screen.findViewById<View>(R.id.right_icon).performClick()
        waitUntil("the information sheet") { fragments().any { it is InformationDialogFragment && it.isResumed } }
        fragments().first { it is InformationDialogFragment }.requireView().findViewById<View>(R.id.tv_block).performClick()
        // A fixed idle comes before the count, so a second block sheet opened by a repeated click
        // would also show up and fail the check for exactly one.
        idle(1000)
        val sheets = fragments().filterIsInstance<BlockConfirmDialogFragment>()
        assertEquals(1, sheets.size)
        sheets[0].requireView().findViewById<View>(R.id.unblockTV).performClick()
        waitUntil("the screen closed") { screen.isFinishing }
        // Exactly one block request carrying the key is expected; a second one would mean the tap
        // was handled twice.
        assertEquals(1, backend.requests.count { it.startsWith("POST /v1/api/user/block/blockResource") && key in it })
        // The result the feed reads carries the state the block left, and the feeds reload without it.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("blocked_changed", false))
        // Both halves are needed: a feed with wallpapers shows it has reloaded, and only then does
        // the key's absence mean the wallpaper was dropped.
        waitUntil("the feed without it") {
            val items = feed.viewModel.feedItems.value.orEmpty()
            items.any { it is ItemWallpaper } && items.none { (it as? ItemWallpaper)?.key == key }
        }
    }
}
