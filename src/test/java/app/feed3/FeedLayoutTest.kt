package app.feed3

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.tallatro.view.RatioImageView
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's first page from the backend stand-in, as the main screen lays it out. */
@RunWith(RobolectricTestRunner::class)
class FeedLayoutTest {

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer(18089).apply { start() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    @Test
    fun firstPageLaysOutVisibleWallpaperCellsBelowItsHeaderRows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        var cells: List<View> = emptyList()
        var list: RecyclerView? = null
        while (cells.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
            list = main.findViewById(R.id.wallpapersRecyclerView)
            cells = list?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                ?.filter { it.findViewById<View>(R.id.imageView) is RatioImageView }.orEmpty()
        }
        assertTrue("no wallpaper cell laid out", cells.isNotEmpty())
        val header = list!!.getChildAt(0)
        assertTrue("the action row heads the feed", header.findViewById<View>(R.id.iv_category) != null)
        for (cell in cells) {
            val image = cell.findViewById<View>(R.id.imageView)
            assertTrue("cell below the header", cell.top >= header.bottom)
            assertTrue("cell image ${image.width}x${image.height}", image.width > 0 && image.height > image.width)
        }
    }
}
