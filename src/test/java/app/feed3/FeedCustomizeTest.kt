/*
 * Checks that clicking a wallpaper cell in the home feed starts the matching customize screen, and
 * that this screen then loads the clicked wallpaper. openFirstOf switches the home pager to a tab
 * and waits until the resumed FeedFragment's list shows a wallpaper cell. It then clicks that
 * cell's image and returns the intent that MainActivity started. The test builds the started
 * activity from that intent and polls its view model through loadedKey. Robolectric only records
 * the activities an app starts, so both calls reuse the same MainActivity.
 */
package app.feed3

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitUntil

/** A gravity wallpaper of the feed opens the gravity customize screen, a 4D one the live customize screen. */
@RunWith(RobolectricTestRunner::class)
class FeedCustomizeTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /** Opens the home tab at [tab], clicks its first wallpaper and returns what that started. */
    private fun openFirstOf(main: MainActivity, tab: Int): android.content.Intent {
        // Setting currentItem switches the pager page. Idling the main looper lets that page's
        // fragments be created and resumed before they are looked up.
        main.findViewById<ViewPager2>(R.id.view_pager).currentItem = tab
        shadowOf(Looper.getMainLooper()).idle()
        // Feed fragments sit in the top-level fragments' child managers, and several pages may
        // hold one. single picks the only resumed one and throws if none or more than one is
        // resumed.
        val feed = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedFragment>().single { it.isResumed }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.wallpapersRecyclerView)
        val adapter = list.adapter as FeedAdapter
        // Header rows come before wallpaper rows, so this waits until any laid-out child maps to
        // an ItemWallpaper.
        waitUntil("wallpaper cells") {
            (0 until list.childCount).any { adapter.getFeedItem(list.getChildAdapterPosition(list.getChildAt(it))) is ItemWallpaper }
        }
        val cell = (0 until list.childCount).map { list.getChildAt(it) }
            .first { adapter.getFeedItem(list.getChildAdapterPosition(it)) is ItemWallpaper }
        cell.findViewById<View>(R.id.imageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns and removes the oldest intent the shadow recorded, or null
        // if nothing was started.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Polls until key answers non-null, then reads it once more so the returned value is the
     * loaded key.
     */
    private fun loadedKey(activity: Activity, key: () -> String?): String? {
        waitUntil("the wallpaper of ${activity.javaClass.simpleName}") { key() != null }
        return key()
    }

    @Test
    fun gravityAndParallaxWallpapersOpenTheirCustomizeScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Page 4 of the home pager must open the gravity screen and page 5 the live one. Their
        // first wallpapers are expected to be wp_gravity_1 and wp_4d_1.
        val gravity = openFirstOf(main, 4)
        assertEquals(CustomizeGravityActivity::class.java.name, gravity.component?.className)
        // The started intent is passed to buildActivity, so the customize screen reads the same
        // extras the feed put in it.
        val gravityScreen = Robolectric.buildActivity(CustomizeGravityActivity::class.java, gravity).setup().get()
        assertEquals("wp_gravity_1", loadedKey(gravityScreen) { gravityScreen.customizeViewModel.wallpaperLive.value?.key })

        val parallax = openFirstOf(main, 5)
        assertEquals(CustomizeLiveActivity::class.java.name, parallax.component?.className)
        val liveScreen = Robolectric.buildActivity(CustomizeLiveActivity::class.java, parallax).setup().get()
        assertEquals("wp_4d_1", loadedKey(liveScreen) { liveScreen.customizeViewModel.wallpaperLive.value?.key })
    }
}
