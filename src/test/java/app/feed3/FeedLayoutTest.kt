/*
 * Checks three behaviours of the home feed against BackendStandIn. Wallpaper cells must lay out
 * below the header rows with portrait images. Tapping the promotion card labelled 4D must move the
 * home pager to the "4d" page. The DIY floating button must hide on a drag toward later rows and
 * return on a drag back. Each test builds its own MainActivity and polls until the feed list and
 * its adapter's currentList hold the item it needs. It then scrolls that item into view and idles
 * the main looper before reading any view.
 */
package app.feed3

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.home.HomeFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.promotion.PromotionFeed
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.idle
import testing.idleUntil
import testing.waitUntil

/** The home feed's first page from the backend stand-in, as the main screen lays it out. */
@RunWith(RobolectricTestRunner::class)
class FeedLayoutTest {

    companion object {
        /**
         * Started once for all three tests, which read the same first page from it.
         */
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    @Test
    fun firstPageLaysOutVisibleWallpaperCellsBelowItsHeaderRows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        var first = -1
        // Keeps the looper running until the adapter's list contains an ItemWallpaper. first stays
        // -1 while the list or the adapter is missing, because the null checks fall back to -1.
        idleUntil(15_000) {
            list = main.findViewById(R.id.wallpapersRecyclerView)
            first = (list?.adapter as? FeedAdapter)?.currentList?.indexOfFirst { it is ItemWallpaper } ?: -1
            first >= 0
        }
        // Requires first > 0 rather than >= 0: at least one header row must come before the first
        // wallpaper.
        assertTrue("no wallpaper on the first page", first > 0)
        // The header rows (banner, promotion, the action row) come first: bring the first wallpaper row into view.
        list!!.scrollToPosition(first)
        shadowOf(Looper.getMainLooper()).idle()
        // Only children that are laid out exist here, so these are the rows visible after the
        // scroll.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val cells = rows.filter { it.findViewById<View>(R.id.imageView) is RatioImageView }
        assertTrue("no wallpaper cell laid out", cells.isNotEmpty())
        // Headers are the laid-out rows whose adapter position lies before the first wallpaper.
        // Each cell's top must be at or below every header's bottom.
        val headers = rows.filter { list.getChildAdapterPosition(it) < first }
        for (cell in cells) {
            val image = cell.findViewById<View>(R.id.imageView)
            assertTrue("cell below the header rows", headers.all { cell.top >= it.bottom })
            // Height must exceed width, so cells show portrait images. For example, a 300 px wide
            // image must be more than 300 px tall.
            assertTrue("cell image ${image.width}x${image.height}", image.width > 0 && image.height > image.width)
        }
    }

    @Test
    fun promotionCardSelectsTheHomePageItNames() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        var row = -1
        // row stays -1 until the adapter's list holds a PromotionFeed.
        waitUntil("the promotion row") {
            list = main.findViewById(R.id.wallpapersRecyclerView)
            row = (list?.adapter as? FeedAdapter)?.currentList?.indexOfFirst { it is PromotionFeed } ?: -1
            row >= 0
        }
        list!!.scrollToPosition(row)
        idle(1000)
        // The promotion row's item view is itself a RecyclerView of cards. The card whose
        // tv_child_promotion reads "4D" is clicked.
        val cards = list!!.findViewHolderForAdapterPosition(row)!!.itemView as RecyclerView
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_child_promotion).text == "4D" }.performClick()
        idle(1000)
        // Exactly one top-level HomeFragment is expected. The pager's current item indexes
        // homeTabs, whose page must be the lowercase key "4d".
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val pager = home.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        assertEquals("4d", home.viewPagerAdapter.homeTabs[pager.currentItem].page)
    }

    @Test
    fun diyButtonComesBackWhenTheFeedIsDraggedDownAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        waitUntil("the feed") { list = main.findViewById(R.id.wallpapersRecyclerView); list != null }
        val fab = main.findViewById<View>(R.id.diyFloatAction)
        // The button's parent coordinator passes nested-scroll events on to its children's
        // behaviours. Calling these callbacks directly imitates the feed's drag without any touch
        // events.
        val coordinator = fab.parent as CoordinatorLayout
        // As the coordinator passes a finger's drags on the feed to the button: up (it slides away), then down.
        fun drag(dy: Int) {
            // Start, pre-scroll and stop are called in the order a real nested scroll uses. The
            // consumed array is a fresh two-slot buffer that is then discarded.
            coordinator.onStartNestedScroll(list!!, list!!, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            coordinator.onNestedPreScroll(list!!, 0, dy, IntArray(2), ViewCompat.TYPE_TOUCH)
            coordinator.onStopNestedScroll(list!!, ViewCompat.TYPE_TOUCH)
            idle(1000)
        }
        // A dy of 40 scrolls toward later rows, after which the button may be gone or invisible.
        // The dy of -40 that follows must make it VISIBLE again.
        drag(40)
        assertTrue(fab.visibility != View.VISIBLE)
        drag(-40)
        assertEquals(View.VISIBLE, fab.visibility)
    }
}
