/*
 * Supplies a two-page ViewPager2 adapter whose pages are FollowListFragment instances for the
 * followers and following tabs, with tab titles taken from string resources.
 */
package app.follow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.wallpapers.themes.widget.icon.background.pack.R

class FollowPagerAdapter(val source: String, fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val tabTitles = arrayListOf<String>().apply {
        add(fragmentActivity.getString(R.string.author_tab_followers))
        add(fragmentActivity.getString(R.string.author_tab_following))
    }

    override fun createFragment(position: Int): Fragment {
        // Position 1 gets the Following tab, and every other position, including 0, gets
        // Followers; each page receives the same source.
        return if (position == 1) FollowListFragment.newInstance("Following", source)
        else FollowListFragment.newInstance("Followers", source)
    }

    fun getTabTitle(position: Int): String = tabTitles[position]

    override fun getItemCount(): Int {
        return tabTitles.size
    }
}
