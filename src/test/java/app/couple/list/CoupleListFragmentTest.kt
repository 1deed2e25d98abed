/*
 * Robolectric tests of the Couple tab against a BackendStandIn server shared by the class. Two
 * tests go from MainActivity through a pair's detail to its sheets, checking the shadow
 * WallpaperManager, the repository's history and the not-enough sheet. The third builds
 * CoupleListViewModel alone on a repository that always throws and checks its loading and empty
 * flags.
 */
package app.couple.list

import android.app.WallpaperManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coins.CoinManager
import app.coins2.CoinsNotEnoughFragment
import backend.BackendStandIn
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import feed.adapter.FeedItemAdapter
import com.tallatro.wallpaper.data.source.WallpapersRepository
import injection.RepositoryHolder
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.couple.setas.CoupleWallpaperSetAsFragment
import testing.idle
import testing.waitUntil

/** The Couple tab lists the stand-in's pairs; a free pair, applied from its detail, sets both wallpapers; a coin pair's Set, after the not-enough sheet. */
@RunWith(RobolectricTestRunner::class)
class CoupleListFragmentTest {

    /**
     * One backend serves the whole class and is up before the first activity is built.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /** The Couple tab, its rows checked, and the detail its row of pair [key] opens. */
    private fun openPair(key: String): CoupleWallpaperDetailActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_couple).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.listRV)
        val adapter = list.adapter as FeedItemAdapter
        // The rows are laid out: the section title and one row per pair.
        waitUntil("couple rows") { list.childCount >= 4 }
        // All adapter items are checked, not just the laid-out rows, so the three pair keys in
        // order cover the whole list.
        val pairs = (0 until adapter.itemCount).map { adapter.getFeedItem(it) }.filterIsInstance<CoupleWallpaper>()
        assertEquals(listOf("cp_1", "cp_2", "cp_3"), pairs.map { it.key })
        assertTrue((0 until list.childCount).all { list.getChildAt(it).height > 0 })

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (adapter.getFeedItem(list.getChildAdapterPosition(it)) as? CoupleWallpaper)?.key == key }.performClick()
        // Built from the intent the row's click started, so the detail sees the extras the list
        // set.
        return Robolectric.buildActivity(CoupleWallpaperDetailActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun coupleTabListsPairsAndAFreePairSetsBothWallpapers() {
        val detail = openPair("cp_1")
        detail.findViewById<View>(R.id.set_wallpaper).performClick()
        waitUntil("the set-as sheet") { detail.supportFragmentManager.findFragmentByTag("set_as")?.view != null }
        val sheet = detail.supportFragmentManager.findFragmentByTag("set_as") as CoupleWallpaperSetAsFragment
        // Lock screen first, waiting until the view model records it, then the home screen. The
        // sheet closes itself once both are applied, which the next wait checks.
        sheet.requireView().findViewById<View>(R.id.screenlock_apply_tv).performClick()
        waitUntil("lock screen set") { sheet.viewModel.isScreenlockApplied }
        sheet.requireView().findViewById<View>(R.id.wallpaper_apply_tv).performClick()
        waitUntil("sheet closed") { sheet.viewModel.isWallpaperApplied && !sheet.isAdded }

        // Both FLAG_LOCK and FLAG_SYSTEM must hold a bitmap, which shows each apply reached
        // WallpaperManager.
        val manager = shadowOf(WallpaperManager.getInstance(detail))
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Applying also records the pair in the repository's couple history, with cp_1 as its only
        // entry.
        val history = runBlocking { RepositoryHolder.repository!!.getCoupleWallpapersHistory() }
        assertEquals(listOf("cp_1"), history.items.map { it.key })
    }

    @Test
    fun aCoinPairsSetWorksAgainAfterTheNotEnoughSheetCloses() {
        val detail = openPair("cp_2") // 30 coins
        // Subtracting the balance from itself leaves 0 coins, so the 30-coin pair cannot be paid
        // for.
        CoinManager.updateBalance(-CoinManager.getCurrentBalance())
        val set = detail.findViewById<View>(R.id.set_wallpaper)
        // A lambda, so each call reads the fragment manager's current sheets again.
        val sheets = { detail.supportFragmentManager.fragments.filterIsInstance<CoinsNotEnoughFragment>() }
        set.performClick()
        waitUntil("the not-enough sheet") { sheets().any { it.isResumed } }
        // Closed by back, as a user closes it.
        val first = sheets().single()
        // Back on the dialog closes it the way a user would, and Set must still work after that.
        first.requireDialog().onBackPressed()
        idle(1000)
        // The dialog must be gone and Set enabled again, or the second tap could not open a sheet.
        assertTrue(!first.requireDialog().isShowing && set.isEnabled)
        set.performClick()
        // Only a new, resumed sheet counts, so the first one left in the manager cannot pass the
        // wait.
        waitUntil("the not-enough sheet again") { sheets().any { it !== first && it.isResumed } }
    }

    @Test
    fun aFailedFirstPageEndsTheSpinnerAndShowsTheErrorPage() {
        // A repository whose every call fails, as with no network.
        val failing = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WallpapersRepository::class.java)) { _, _, _ ->
            throw java.io.IOException("no network")
        } as WallpapersRepository
        // Building the view model starts the first page load on the proxy, which throws
        // IOException from every method.
        val viewModel = CoupleListViewModel(failing, RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        // The spinner flag must be off and the empty flag on. Both must have been set, since a
        // null value makes the !! throw.
        assertFalse(viewModel.loadingView.value!!)
        assertTrue(viewModel.emptyView.value!!)
    }
}
