/*
 * Robolectric tests that drive the real MainActivity, the charge detail and its sheets against a
 * BackendStandIn server shared by the class. Coins are checked on both CoinManager and the
 * repository, and power broadcasts are checked against the float registry and the started
 * activities. The helpers open an item the way a tap in the list does and move the main looper
 * forward so posted work runs. The restart test clears the app's statics by hand before calling
 * onCreate again.
 */
package app.charge

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.facebook.appevents.o_2
import app.clicklisteners.UnlockDialogFragment
import app.coins.CoinManager
import com.tallatro.charge.ui.ChargeAnimActivity
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.widget.ChargeAnimLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import feed.adapter.FeedItemAdapter
import floatwindow.FloatRegistry
import injection.RepositoryHolder
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testing.idle
import testing.waitUntil

/**
 * The Charge tab lists the stand-in's charge items; a free one set as the charge show plays on power
 * connect (float window, or ChargeAnimActivity over the lock screen), goes on disconnect, and plays again
 * after the app restarts; a coin-locked one unlocks with its coins only.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeListFragmentTest {

    /**
     * A ClassRule, so one backend serves every test in the class and is up before any activity is
     * built.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The repository (and its unlocks) of an earlier test stays in the statics: this test's app gets its own. */
    @Before
    fun freshRepository() {
        RepositoryHolder.repository = null
    }

    /**
     * Moves the main looper 600 ms forward after the broadcast, so the receiver and any work it
     * posts within that time have run before the test checks.
     */
    private fun power(action: String) {
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /**
     * A missing manager counts as not shown, as does a manager whose config says it is hidden.
     */
    private fun floatShown() = FloatRegistry.findManager("charging_window")?.config?.isShow == true

    /** The Charge tab's item [key], its detail opened as the list opens it. */
    private fun openDetail(key: String): ActivityController<ChargeDetailSingleActivity> {
        // The list is reached through the Charge tab's own click, the way a user reaches it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_charge).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.listRV)
        val adapter = list.adapter as FeedItemAdapter
        // Rows arrive asynchronously, so the test waits for four laid-out children before it
        // searches them for the row.
        waitUntil("charge rows") { list.childCount >= 4 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (adapter.getFeedItem(list.getChildAdapterPosition(it)) as? ChargePackItem)?.key == key }
            .performClick()
        // The detail is built from the intent the row's click started, so it gets exactly the
        // extras the list put in it.
        return Robolectric.buildActivity(ChargeDetailSingleActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            .also { detail -> waitUntil("the item loaded") { detail.get().viewModel.selectedItem != null } }
    }

    /** Set as on a locked item: its unlock sheet. */
    private fun unlockSheet(detail: ChargeDetailSingleActivity): View {
        // The sheet with tag unlock is added asynchronously, so the test waits until its view
        // exists before it returns it.
        detail.findViewById<View>(R.id.setWallpaper).performClick()
        waitUntil("the unlock sheet") { detail.supportFragmentManager.findFragmentByTag("unlock")?.view != null }
        return detail.supportFragmentManager.findFragmentByTag("unlock")!!.requireView()
    }

    /**
     * The repository's own balance, read synchronously so it can be compared with CoinManager's
     * local count.
     */
    private fun serverCoins() = runBlocking { RepositoryHolder.repository!!.getCoins() }

    @Test
    fun aCoinLockedItemUnlocksWithItsCoinsAndIsRefusedWithTooFew() {
        val detail = openDetail("ch_3").get()
        // Too few coins: nothing is spent, the coins center opens to get more.
        unlockSheet(detail).findViewById<View>(R.id.coin_unlock_layout).performClick()
        idle(1000)
        // The refusal is checked three ways: the next started activity is the coins center, the
        // unlock sheet is gone and unlocked is still null.
        assertEquals(CoinsCenterActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        assertNull(detail.supportFragmentManager.findFragmentByTag("unlock"))
        assertNull(detail.viewModel.unlocked.value)

        // Worked numbers: the server reads 50 right after the add, so it held 0 before. After the
        // unlock both sides read 20, so 30 coins were spent and the local and server balances
        // agree.
        runBlocking { CoinManager.addCoins(50, 0) }
        assertEquals(50, serverCoins())
        unlockSheet(detail).findViewById<View>(R.id.coin_unlock_layout).performClick()
        // A successful unlock shows as the set-as sheet taking the unlock sheet's place.
        waitUntil("the set-as sheet") { detail.supportFragmentManager.findFragmentByTag("set_as")?.view != null }
        assertNotNull(detail.viewModel.unlocked.value)
        assertEquals(20, CoinManager.getCurrentBalance())
        assertEquals(20, serverCoins())
    }

    @Test
    fun goPremiumUnlocksNothingWhileUnpaid() {
        // The controller is kept so the activity can go through stop and restart, as it does when
        // the subscribe page closes.
        val controller = openDetail("ch_3")
        val detail = controller.get()
        unlockSheet(detail).findViewById<View>(R.id.vip_unlock_layout).performClick()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        // Back from the subscribe page, which the billing stand-in leaves unpaid.
        controller.pause().stop().restart().resume()
        // After the return neither sheet is open and nothing is unlocked, so only leaving for the
        // subscribe page grants no access.
        idle(1000)
        assertNull(detail.supportFragmentManager.findFragmentByTag("unlock"))
        assertNull(detail.supportFragmentManager.findFragmentByTag("set_as"))
        assertNull(detail.viewModel.unlocked.value)
    }

    @Test
    fun aFreeChargeItemSetAsTheChargeShowPlaysOnPowerConnectAlsoAfterARestart() {
        // Overlay permission is granted so the charge show can use a float window.
        ShadowSettings.setCanDrawOverlays(true)
        // The manifest's start-up provider (ProcessLifecycleOwner), which a phone creates at the process's start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // The main controller is kept so the activity can be stopped later, which takes the app
        // off screen.
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.findViewById<View>(R.id.navigation_charge).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.listRV)
        val adapter = list.adapter as FeedItemAdapter
        waitUntil("charge rows") { list.childCount >= 4 }
        // Every adapter item is checked, not just the visible rows, so the five keys in order
        // cover the whole list.
        val items = (0 until adapter.itemCount).map { adapter.getFeedItem(it) }.filterIsInstance<ChargePackItem>()
        assertEquals(listOf("ch_1", "ch_2", "ch_3", "ch_4", "ch_5"), items.map { it.key })
        // Every visible row must have a height, which shows the rows were laid out and not only
        // bound.
        assertTrue((0 until list.childCount).all { list.getChildAt(it).height > 0 })

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (adapter.getFeedItem(list.getChildAdapterPosition(it)) as? ChargePackItem)?.key == "ch_1" }
            .performClick()
        val detailController = Robolectric.buildActivity(ChargeDetailSingleActivity::class.java,
            shadowOf(main).nextStartedActivity).setup()
        val detail = detailController.get()
        waitUntil("the item loaded") { detail.viewModel.selectedItem != null }
        detail.findViewById<View>(R.id.setWallpaper).performClick()
        waitUntil("the set-as sheet") { detail.supportFragmentManager.findFragmentByTag("set_as")?.view != null }
        detail.supportFragmentManager.findFragmentByTag("set_as")!!.requireView()
            .findViewById<View>(R.id.charge_apply_tv).performClick()
        // Applying counts as done once o_2.chargeShow has a non-empty chargeZip; each step of the
        // chain may still be null while it loads.
        waitUntil("the charge show set") { o_2.chargeShow?.chargeAnimContent?.chargeZip?.isNotEmpty() == true }
        // Kept in the preferences, where a new process finds it.
        assertNotNull(app.getSharedPreferences("charge_show_settings", Context.MODE_PRIVATE).getString("anim", null))
        // While the app is on screen, power connect shows nothing.
        power(Intent.ACTION_POWER_CONNECTED)
        assertTrue("a charge show over the app", !floatShown())
        power(Intent.ACTION_POWER_DISCONNECTED)
        // Home: the app leaves the screen (a charge show plays only then).
        detailController.pause().stop()
        mainController.pause().stop()
        // ProcessLifecycleOwner reports the app's stop only after a delay, so a full second passes
        // before power is connected.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        power(Intent.ACTION_POWER_CONNECTED)
        // With the app in the background and the keyguard not locked, connecting power shows the
        // float and disconnecting removes it.
        assertTrue(floatShown())
        power(Intent.ACTION_POWER_DISCONNECTED)
        assertTrue(!floatShown())

        // With the keyguard locked, the show is expected as ChargeAnimActivity instead, read from
        // the app's next started activity.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        power(Intent.ACTION_POWER_CONNECTED)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup()
        // A root with children means the animation's content was put on the screen.
        assertTrue(screen.get().root.childCount > 0)
        power(Intent.ACTION_POWER_DISCONNECTED)
        // Unplugging must finish the screen; isFinishing is checked because nothing drives its
        // lifecycle any further.
        assertTrue(screen.get().isFinishing)

        // The app's process ends (its screens, receiver and statics go, the saved show stays) and starts again.
        screen.pause().stop().destroy()
        // A test process keeps its statics, so the receiver and the show held in o_2 are cleared
        // by hand; onCreate then has to restore them from the saved preferences alone.
        app.unregisterReceiver(o_2.powerConnectionReceiver)
        o_2.powerConnectionReceiver = null
        o_2.chargeShow = null
        app.onCreate()
        // Drains the activities that onCreate started, so the next started activity read after
        // connecting power comes from the broadcast.
        while (shadowOf(app).nextStartedActivity != null) continue
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        power(Intent.ACTION_POWER_CONNECTED)
        val again = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, again?.component?.className)
        assertTrue(Robolectric.buildActivity(ChargeAnimActivity::class.java, again).setup().get().root.childCount > 0)
    }
}
