/*
 * Restyles the text of a TabLayout's custom tab views as the selection moves, taking the first
 * value of each pair for the selected tab and the second for the rest. Unselect resets every tab,
 * then select styles the chosen one, and the text stays bold in both states.
 */
package ui.support

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import cool.wallpapers.themes.widget.icon.background.pack.R

class TabStyleSelectionListener(
    private val tabLayout: TabLayout,
    private val textColorPair: Pair<Int, Int>,
    private val textSizePair: Pair<Float, Float>,
    private val backgroundPair: Pair<Int, Int>?
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs without a custom view keep their current style; a custom view that is present must
        // contain a tv_tab_content TextView, or the cast throws.
        val customView = tab.customView ?: return
        val textView = customView.findViewById(R.id.tv_tab_content) as TextView
        textView.textSize = textSizePair.first
        textView.setTextColor(textColorPair.first)
        textView.setTypeface(null, Typeface.BOLD)
        backgroundPair?.run {
            textView.setBackgroundResource(backgroundPair.first)
        }
    }

    // Resets every tab to the unselected style; the newly selected tab is restyled in onTabSelected.
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (0 until tabLayout.tabCount).forEach {
            val t = tabLayout.getTabAt(it) ?: return@forEach
            val customView = t.customView ?: return@forEach
            val textView = customView.findViewById(R.id.tv_tab_content) as TextView
            textView.textSize = textSizePair.second
            textView.setTextColor(textColorPair.second)
            textView.setTypeface(null, Typeface.BOLD)
            // With no backgroundPair the background is never touched; with
            // TabStyles.selectedTabBackground the unselected value 0 clears it.
            backgroundPair?.run {
                textView.setBackgroundResource(backgroundPair.second)
            }
        }
    }
}
