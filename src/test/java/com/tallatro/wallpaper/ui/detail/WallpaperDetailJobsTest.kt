package com.tallatro.wallpaper.ui.detail

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinManager
import app.memory.MemoryCache
import app.coins2.CoinsCheckoutFragment
import app.feed3.FeedAdapter
import app.setas.SetAsFragment
import app.rateus.RateUsFragment
import app.util2.SpUtils
import app.wallpaper.detail.InformationDialogFragment
import app.wallpaper.detail.ReportDialogFragment
import backend.BackendStandIn
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.videowallpaper.VideoWallpaperService
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.io.File
import java.time.Duration
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import gc.SensorCache
import ui.detail.GravityDetailFragment
import ui.detail.ParallaxDetailFragment
import ui.detail.PhotoDetailFragment
import ui.designer.BlockConfirmDialogFragment
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.toBoxElements
import testing.idleUntil
import testing.idle
import testing.loadAdConfig
import ads.AdPlacement
import ads.SetSuccessEnterPlacement
import com.google.android.gms.ads.AdActivity
import com.tallatro.wallpaper.misc.ad.AdId
import com.tallatro.wallpaper.misc.ad.AdPosition
import injection.RepositoryHolder
import kotlinx.coroutines.runBlocking

/** The wallpaper jobs of the detail screen, against the backend stand-in where wallpaper.baseUrl points (pom.xml: 127.0.0.1:18089). */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailJobsTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /** Runs the main looper (and what background work posts to it) until the condition holds or 10 s pass. */
    private fun openDetail(key: String): WallpaperDetailActivity {
        // Builds the detail screen straight from an intent carrying only the key. It then waits
        // until the content container holds a fragment, so callers can cast it to the preview type
        // they expect.
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity::class.java)
            .putExtra("wallpaper_key", key)
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { detail.supportFragmentManager.findFragmentById(R.id.fl_content) != null })
        return detail
    }

    /** The app's statics outlive a test: a hand-over another test left unread would be taken for this one's. */
    @Before
    fun clearHandOvers() = MemoryCache.cache.clear()

    /**
     * A fragment still held by the manager while its removal runs counts as not shown, so a wait
     * on !shown() ends as soon as the dismissal starts.
     */
    private fun Fragment?.shown() = this != null && isAdded && !isRemoving

    @Test
    fun aFeedRowOpensTheDetailOfThatWallpaper() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // list is reassigned on each poll because the RecyclerView may not exist until the feed's
        // view is made.
        assertTrue(idleUntil {
            list = main.findViewById<RecyclerView?>(R.id.wallpapersRecyclerView)
            (list?.adapter as? FeedAdapter)?.currentList?.any { it is ItemWallpaper } == true
        })
        val feed = list!!.adapter as FeedAdapter
        val position = feed.currentList.indexOfFirst { it is ItemWallpaper }
        val key = (feed.currentList[position] as ItemWallpaper).key
        // The row is scrolled into view and waited for, because findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list!!.scrollToPosition(position)
        idleUntil { list!!.findViewHolderForAdapterPosition(position) != null }
        list!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imageView).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }

        // The intent is taken from main's queue and replayed into a new activity. This checks what
        // the feed actually sends: the detail class and the same key.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, next.component?.className)
        assertEquals(key, next.getStringExtra("wallpaper_key"))
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, next).setup().get()
        assertTrue(idleUntil { detail.supportFragmentManager.findFragmentById(R.id.fl_content) is PhotoDetailFragment })
        assertEquals(key, detail.wallpaper?.key)
        assertEquals("by Mila Hart", detail.viewBinding.tvWallpaperAuthor.text.toString())
    }

    @Test
    fun aCoinUnlockTakesTheCoinsAndClosesTheSheet() {
        // updateBalance takes a change, so adding 100 minus the current balance sets it to 100
        // whatever earlier tests left. With the 30-coin lock, that leaves 70.
        CoinManager.updateBalance(100 - CoinManager.getCurrentBalance())
        val detail = openDetail("wp_photo_3") // coin lock, 30 coins
        detail.viewBinding.llFunction.performClick()
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is CoinsCheckoutFragment } })
        val sheet = detail.supportFragmentManager.fragments.first { it is CoinsCheckoutFragment }
        sheet.requireView().findViewById<View>(R.id.okTV).performClick()

        assertTrue(idleUntil { !sheet.shown() })
        assertEquals(70, CoinManager.getCurrentBalance())
        // The screen's own wallpaper object is marked unlocked once the sheet has closed.
        assertTrue(detail.wallpaper!!.unlocked)
        // Its teardown asks for no second unlock: no set-as sheet opens by itself.
        assertNull(detail.supportFragmentManager.fragments.firstOrNull { it is SetAsFragment })
    }

    @Test
    fun aParallaxWallpaperShowsItsLayersOverThePreviewImage() {
        // A 4D wallpaper is shown as one on a phone with a gyroscope (looked up once).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // The cached answer is cleared after the sensor is added; otherwise an answer cached by an
        // earlier test would decide the preview type.
        SensorCache.hasGyroscope = null
        val detail = openDetail("wp_4d_1")
        val preview = detail.supportFragmentManager.findFragmentById(R.id.fl_content) as ParallaxDetailFragment
        // Once the surface has loaded the wallpaper's layers, the still image and the loading bar give way to it.
        assertTrue(idleUntil { preview.parallax != null && !preview.binding.loadingBar.isShown && !preview.binding.backgroundImage.isShown })
        // The surface holds parallax data equal to what the detail screen fetched.
        assertEquals((detail.wallpaper as ParallaxWallpaper).parallax, preview.parallax)
    }

    @Test
    fun aGravityWallpaperDropsItsElementsOverThePreviewImage() {
        val detail = openDetail("wp_gravity_1")
        val preview = detail.supportFragmentManager.findFragmentById(R.id.fl_content) as GravityDetailFragment
        // Once the box view has loaded the wallpaper's images, the still image and the loading bar give way to it.
        assertTrue(idleUntil { preview.boxElements != null && !preview.binding.progressBar.isShown && !preview.binding.imageView.isShown })
        // The box elements must equal what toBoxElements derives from the fetched gravity image.
        assertEquals((detail.wallpaper as GravityWallpaper).gravityImage.toBoxElements(), preview.boxElements)
    }

    @Test
    fun aWallpaperThatFailsToLoadShowsTheErrorPage() {
        // Built directly rather than through openDetail, whose wait is on a content fragment; this
        // test waits on the status page's error flag instead.
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity::class.java)
            .putExtra("wallpaper_key", "wp_none") // the stand-in answers 404
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { detail.viewBinding.statusPage.errorVisible })
        assertTrue(detail.viewBinding.statusPage.isShown)
        // The error page keeps the screen open rather than finishing it.
        assertTrue(!detail.isFinishing)
    }

    /**
     * Opens the detail, taps the function button, then taps the set-as sheet's wallpaper item. The
     * caller waits for what follows, which depends on the wallpaper type and the rate flag.
     */
    private fun setAsFromDetail(key: String): WallpaperDetailActivity {
        val detail = openDetail(key)
        detail.viewBinding.llFunction.performClick()
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is SetAsFragment } })
        val sheet = detail.supportFragmentManager.fragments.first { it is SetAsFragment }
        sheet.requireView().findViewById<View>(R.id.set_as_wallpaper_tv).performClick()
        return detail
    }

    @Test
    fun settingAPhotoHandsWallpaperManagerItsBitmapAndOpensTheSuccessPage() {
        // Rated before: subsequent_page names the success page rather than the rate dialog.
        SpUtils.putBoolean("rate_dialog_shown", true)
        val detail = setAsFromDetail("wp_photo_1")
        assertTrue(idleUntil { shadowOf(detail).peekNextStartedActivity() != null })

        // Robolectric's WallpaperManager shadow keeps the bitmap it was given for each flag, so a
        // non-null system bitmap shows the photo was set.
        val wallpaperManager = WallpaperManager.getInstance(detail)
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(SetWpSuccessActivity::class.java.name, next.component?.className)
    }

    @Test
    fun theFirstSetOpensTheRateDialogWhoseCloseOpensTheSuccessPage() {
        // Written as false so this set is treated as the first one, before any rating.
        SpUtils.putBoolean("rate_dialog_shown", false)
        val detail = setAsFromDetail("wp_photo_1")
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is RateUsFragment } })
        // While the rate dialog is up, no page has been started yet; the success page waits for
        // the dialog to close.
        assertNull(shadowOf(detail).peekNextStartedActivity())

        (detail.supportFragmentManager.fragments.first { it is RateUsFragment } as RateUsFragment).dismiss()
        assertTrue(idleUntil { shadowOf(detail).peekNextStartedActivity() != null })
        assertEquals(SetWpSuccessActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
    }

    @Test
    fun theSuccessPageOpensTheStoreForARateOnlyOnceItsEnterAdHasClosed() {
        // The success page's enter ad, as a remote ad config names it, loaded as the set-as sheet does.
        loadAdConfig()
        // AdPlacement gets a copy of the fetched config with one more position,
        // set_success_enter_i, so SetSuccessEnterPlacement has an ad to load.
        val config = runBlocking { RepositoryHolder.repository!!.getAdConfig() }!!
        AdPlacement.loadConfig(config.copy(adPositions = config.adPositions!! +
            AdPosition("set_success_enter_i", listOf(listOf(AdId(value = "set_success_enter_i"))), 0)))
        // The ad is loaded on a separate main screen before the success page opens.
        SetSuccessEnterPlacement.show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        idle()
        // The success page reads this hand-over to pick its follow-up, and this test expects it to
        // lead to the store.
        MemoryCache.put("rate_follow_type", "rate_follow_play")
        val page = Robolectric.buildActivity(SetWpSuccessActivity::class.java).setup()
        // On creation the page shows the loaded enter ad, which Robolectric records as a started
        // AdActivity.
        assertEquals(AdActivity::class.java.name, shadowOf(page.get()).nextStartedActivity?.component?.className)
        page.pause() // the ad covers the page
        assertNull(shadowOf(page.get()).nextStartedActivity)
        page.resume() // the ad has closed
        // Only on resume, after the ad has closed, is the store intent started.
        assertEquals("com.android.vending", shadowOf(page.get()).nextStartedActivity?.`package`)
    }

    @Test
    fun aVideoWallpaperSendsTheChooserItsService() {
        val detail = setAsFromDetail("wp_video_1")
        assertTrue(idleUntil { shadowOf(detail).peekNextStartedActivity() != null })

        val chooser = shadowOf(detail).nextStartedActivity
        // A video wallpaper goes through the system live wallpaper chooser, with the app's
        // VideoWallpaperService as the given component.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.action)
        assertEquals(ComponentName(detail, VideoWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"))
        // The service plays the file it finds under video_path.
        val path = detail.getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE).getString("video_path", null)
        // The preference holds a URI string, and its path part must name a non-empty file. This
        // shows the video was written before the chooser opened.
        assertTrue(File(Uri.parse(path).path!!).length() > 0)
    }

    @Test
    fun anAnimWallpaperSetThroughTheChooserIsSavedForItsService() {
        val detail = setAsFromDetail("wp_anim_1")
        assertTrue(idleUntil { shadowOf(detail).peekNextStartedActivity() != null })
        val prefs = detail.getSharedPreferences("anim_wallpaper_settings", Context.MODE_PRIVATE)
        // Nothing is saved while the chooser is still open; the config is written only once it
        // returns RESULT_OK.
        assertNull(prefs.getString("anim_wallpaper_config", null))

        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivity, Activity.RESULT_OK, null)
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.none { it is SetAsFragment } })
        // What the service reads once its process starts anew.
        assertTrue(prefs.getString("anim_wallpaper_config", null)!!.contains("#c94f9a"))
    }

    /** The block sheet, opened from the information sheet's block item, and its button showing [word] tapped. */
    private fun tapOnBlockSheet(key: String, word: Int): WallpaperDetailActivity {
        // The block sheet's button is picked by its shown text rather than by id, so the test taps
        // whichever of unblockTV and reportTV carries the word.
        val detail = openDetail(key)
        detail.viewBinding.ivInformation.performClick()
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is InformationDialogFragment } })
        detail.supportFragmentManager.fragments.first { it is InformationDialogFragment }
            .requireView().findViewById<View>(R.id.tv_block).performClick()
        // The wait is for the sheet to be resumed, so its view and button texts are in place
        // before they are read.
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is BlockConfirmDialogFragment && it.isResumed } })
        val sheet = detail.supportFragmentManager.fragments.first { it is BlockConfirmDialogFragment }.requireView()
        val buttons = listOf(R.id.unblockTV, R.id.reportTV).map { sheet.findViewById<TextView>(it) }
        buttons.first { it.text == detail.getString(word) }.performClick()
        return detail
    }

    @Test
    fun theBlockSheetsBlockButtonBlocksTheWallpaperAndItsReportButtonReportsIt() {
        // Report runs first. It opens the report dialog, sends no block request and leaves the
        // screen open, so the block request checked later can only come from the second tap.
        val reported = tapOnBlockSheet("wp_photo_1", R.string.account_report)
        assertTrue(idleUntil { reported.supportFragmentManager.fragments.any { it is ReportDialogFragment } })
        assertTrue(backend.requests.none { it.startsWith("POST /v1/api/user/block/blockResource") })
        assertTrue(!reported.isFinishing)

        val blocked = tapOnBlockSheet("wp_photo_2", R.string.block)
        assertTrue(idleUntil { blocked.isFinishing })
        // Block finishes the screen after a block request that names wp_photo_2.
        assertTrue(backend.requests.any { it.startsWith("POST /v1/api/user/block/blockResource") && "wp_photo_2" in it })
        // The result the feed reads carries the state the block left.
        assertTrue(shadowOf(blocked).resultIntent.getBooleanExtra("blocked_changed", false))
    }

    @Test
    fun aReportSentFromTheReportDialogReachesTheDetailScreen() {
        val detail = openDetail("wp_photo_3")
        // The report dialog is opened by calling showReportDialog directly, without going through
        // the sheets.
        detail.showReportDialog()
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is ReportDialogFragment && it.isResumed } })
        val report = detail.supportFragmentManager.fragments.first { it is ReportDialogFragment } as ReportDialogFragment
        report.binding.titleText.performClick()
        assertTrue(idleUntil { backend.requests.any { it.startsWith("POST /v1/api/user/report") && "wp_photo_3" in it } })
        // The detail screen's onReportClick logs the report pop's click.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event report_pop_report_click") })
    }
}
