package com.tallatro.wallpaper.ui.secondary.category

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.time.Duration
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil

/** The Home tab's category list against the backend stand-in (wallpaper.baseUrl, pom.xml). */
@RunWith(RobolectricTestRunner::class)
class CategoryJobTest {

    companion object {
        @ClassRule
        @JvmField
        val backend = BackendStandIn()
    }

    /** The Category tab's category row at [position] (0 Nature, 1 Abstract), tapped: its content screen. */
    private fun openCategory(position: Int): CategoryContentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // More than two tabs shows the tab list has loaded; the Category tab is then picked by its
        // text, not by its index.
        assertTrue(idleUntil { tabs.tabCount > 2 })
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Category" }.select()

        // The category rows sit in a RecyclerView inside the outer list's first item, and both
        // lists use the id categoriesRV. So the outer one is found from the activity and the inner
        // one from that item's view.
        var row: RecyclerView? = null
        assertTrue(idleUntil {
            val sections = main.findViewById<RecyclerView?>(R.id.categoriesRV)
            row = (sections?.findViewHolderForAdapterPosition(0)?.itemView)?.findViewById(R.id.categoriesRV)
            // A position that is not laid out yet has no view holder and cannot be clicked, so the
            // wait ends only once the wanted row is bound.
            row?.findViewHolderForAdapterPosition(position) != null
        })
        row!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Robolectric records the start instead of launching it, so the intent is taken from the
        // shadow and built into the activity by hand below.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CategoryContentActivity::class.java.name, next.component?.className)

        val content = Robolectric.buildActivity(CategoryContentActivity::class.java, next).setup().get()
        // The adapter can hold other item types, so the wait is for at least one ItemWallpaper,
        // not for any item.
        assertTrue(idleUntil { content.adapter.currentList.any { it is ItemWallpaper } })
        return content
    }

    @Test
    fun aCategoryShowsItsOwnWallpapers() {
        val content = openCategory(0)
        assertEquals("Nature", content.category.title)
        assertEquals(listOf("wp_photo_1", "wp_photo_2", "wp_video_2", "wp_4d_2"),
            content.adapter.currentList.filterIsInstance<ItemWallpaper>().map { it.key })
    }

    @Test
    fun aCategoryScrolledToItsEndLoadsItsNextPage() {
        val content = openCategory(1)
        assertEquals("Abstract", content.category.title)
        fun wallpapers() = content.adapter.currentList.count { it is ItemWallpaper }
        val firstPage = wallpapers()
        // Scrolling to the last adapter position should make the list ask for its next page; the
        // test passes once the wallpaper count rises above the first page's count.
        content.findViewById<RecyclerView>(R.id.listRV).scrollToPosition(content.adapter.itemCount - 1)
        assertTrue(idleUntil { wallpapers() > firstPage })
    }

    @Test
    fun aContentScreenStartedWithoutACategoryFinishes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryContentActivity::class.java)
        // Only create is run, because the screen is expected to finish inside onCreate when it has
        // no category; setup would go on to start and resume it.
        val screen = Robolectric.buildActivity(CategoryContentActivity::class.java, intent).create()
        assertTrue(screen.get().isFinishing)
        // Its destroy, as the finish brings it, runs on what the whole onCreate set up.
        screen.destroy()
    }
}
