/*
 * Supplies one page fragment per HomeTab to the home ViewPager2, with pages kept by the host
 * fragment's child fragment manager and lifecycle; the page count is the tab list's size.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed3.FeedFragment
import app.ui.category2.CategoryFragment
import com.tallatro.wallpaper.ui.main.home.HomeTab

class HomePagerAdapter(fragment: Fragment, val homeTabs: List<HomeTab>) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int = homeTabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = homeTabs.getOrNull(position)
        // An out-of-range position or a tab without a page key falls back to the "home" page.
        val page = tab?.page ?: "home"
        
        // "category" gets its own fragment. Every other page key goes to FeedFragment under
        // the "PAGE" argument.
        if (page == "category") {
            return CategoryFragment()
        }
        
        val fragment = FeedFragment()
        val args = Bundle()
        args.putString("PAGE", page)
        fragment.arguments = args
        return fragment
    }
}
