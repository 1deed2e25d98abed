/*
 * Checks the measuring, binding, selection and drawing rules of four custom views in isolation.
 * Each test builds its view on the application Robolectric provides. It drives the view through
 * platform calls such as measure, onBindViewHolder, setSelectedPosition or draw, then asserts on
 * measured sizes, bound items, selection or pixels. The banner test uses a small Adapter subclass
 * that records every item it is asked to bind.
 */
package com.tallatro.view

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter
import com.tallatro.view.wheelview.WheelView
import cool.wallpapers.themes.widget.icon.background.pack.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

// The views need no app start: a plain Application stands in for WallpaperApplication.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewRulesTest {

    /**
     * Read on each access, so it returns the application Robolectric set up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun ratioLayoutTakesItsHeightFromTheFixedWidth() {
        val attrs = Robolectric.buildAttributeSet().build()
        // Ratio 1.5 is width over height. The top and bottom padding of 10 and 6 is added to the
        // height.
        val layout = RatioLinearLayout(context, attrs).apply { ratio = 1.5f; setPadding(0, 10, 0, 6) }
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(300, layout.measuredWidth)
        // 300 / 1.5 = 200 for the content, plus 16 px of vertical padding, gives 216.
        assertEquals(200 + 16, layout.measuredHeight)
        // Only the width fixed by the height: the other way round.
        layout.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(116, MeasureSpec.EXACTLY))
        // With the height fixed at 116, removing the 16 px of padding leaves 100. Then 100 × 1.5 =
        // 150, which is within the AT_MOST limit of 1000.
        assertEquals(150, layout.measuredWidth)
    }

    /**
     * Records the item each bind receives, so the order in which the banner maps pages to items
     * can be compared.
     */
    private class Adapter : BannerAdapter<String, RecyclerView.ViewHolder>() {
        val bound = ArrayList<String?>()
        override fun bindItem(holder: RecyclerView.ViewHolder, item: String?) { bound.add(item) }
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    @Test
    fun loopingBannerShowsTheLastAndFirstItemsAtItsEdges() {
        val adapter = Adapter().apply { items.addAll(listOf("a", "b", "c")) }
        // Three items give five pages: one extra page at each end for looping.
        assertEquals(5, adapter.itemCount)
        val parent = FrameLayout(context)
        for (page in 0 until adapter.itemCount) {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, page)
            // Each bound view carries its item under banner_data_key, equal to what bindItem has
            // just recorded.
            assertEquals(adapter.bound.last(), holder.itemView.getTag(R.id.banner_data_key))
        }
        // Page 0 shows the last item, c, and page 4 shows the first item, a. Swiping past either
        // edge therefore lands on a copy of the neighbouring item.
        assertEquals(listOf("c", "a", "b", "c", "a"), adapter.bound)
        // One item doesn't loop.
        assertEquals(1, Adapter().apply { items.add("x") }.itemCount)
    }

    @Test
    fun wheelSelectsWithinItsItemsAndTellsTheListener() {
        val wheel = WheelView(context)
        val picked = ArrayList<Any>()
        wheel.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, data: Any) { picked.add(data) }
        })
        wheel.setDataItems(listOf("1", "2", "3"))
        // A position past the end, 9 for three items, is clamped to the last index, 2.
        wheel.setSelectedPosition(9, false)
        assertEquals(2, wheel.selectedPosition)
        assertEquals("3", wheel.selectedItemData)
        // New items reset the selection to 0. picked holds only "3": the clamped selection told
        // the listener once, and replacing the items told it nothing.
        wheel.setDataItems(listOf("x", "y"))
        assertEquals(0, wheel.selectedPosition)
        assertEquals(listOf<Any>("3"), picked)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun circleImageShowsOnlyTheLargestCircleThatFits() {
        val view = CircleImageView(context).apply { setImageDrawable(ColorDrawable(Color.RED)) }
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 60)
        val bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The centre (50, 30) lies inside the circle of radius 30 that fits the 60 px height.
        assertEquals(Color.RED, bitmap.getPixel(50, 30))
        // Inside the view but outside the 30 px circle: the corner and the side stay clear.
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)))
        // (90, 30) is 40 px right of the centre, beyond the radius of 30, and (2, 2) lies in a
        // corner.
        assertEquals(0, Color.alpha(bitmap.getPixel(90, 30)))
    }
}
