/*
 * Holds shared tab styling values and builds tab views from layout_tab_text_view. Each pair is
 * (selected, unselected), the order in which TabStyleSelectionListener reads them. The color pairs
 * are resolved from the application context on first read and then kept. setTabText and setTabView
 * both install a text view built by createTabTextView as a tab's custom view.
 */
package ui.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Objects

object TabStyles {

    /**
     * Text sizes in sp, the unit TextView.textSize takes: 18 selected and 16 unselected, or 16 and
     * 14 in the compact set.
     */
    val tabTextSizeDefault = Pair(18f, 16f)
    val tabTextSizeCompact = Pair(16f, 14f)
    /**
     * The unselected value 0 makes setBackgroundResource remove the background instead of loading
     * a drawable.
     */
    val selectedTabBackground: Pair<Int, Int> = Pair(R.drawable.bg_detail_tab_selected, 0)

    val detailTabTextColors: Pair<Int, Int> by lazy {
        val res = WallpaperApplication.context
        Pair(
            ContextCompat.getColor(res, R.color.detail_tab_selected_text_color),
            ContextCompat.getColor(res, R.color.customize_tab_text_disable_color)
        )
    }

    val mainTabTextColors: Pair<Int, Int> by lazy {
        val res = WallpaperApplication.context
        Pair(
            ContextCompat.getColor(res, R.color.app_main_color),
            ContextCompat.getColor(res, R.color.main_tab_disable_text_color)
        )
    }

    val customizeTabTextColors: Pair<Int, Int> by lazy {
        val res = WallpaperApplication.context
        Pair(
            ContextCompat.getColor(res, R.color.customize_tab_text_enable_color),
            ContextCompat.getColor(res, R.color.customize_tab_text_disable_color)
        )
    }

    fun setTabText(context: Context, tab: TabLayout.Tab, content: CharSequence) {
        tab.setCustomView(createTabTextView(context, content, null, null))
    }

    /**
     * The inflated root must be an AppCompatTextView, or the cast throws. Because attachToRoot is
     * false, root only supplies layout params, and a null colorInt keeps the layout's own text
     * color.
     */
    fun createTabTextView(
        context: Context, sequence: CharSequence, colorInt: Int?,
        root: ViewGroup?
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_tab_text_view, root, false)
        Objects.requireNonNull(view, "rootView")
        val v: TextView = view as AppCompatTextView
        v.text = sequence
        if (colorInt != null) {
            v.setTextColor(colorInt)
        }
        return v
    }

    fun setTabView(
        context: Context, tab: TabLayout.Tab,
        sequence: CharSequence, colorInt: Int, root: ViewGroup?
    ) {
        tab.setCustomView(createTabTextView(context, sequence, colorInt, root))
    }
}
