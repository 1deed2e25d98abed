/*
 * Supplies the blocked-items pager with two pages whose titles come from string resources.
 * Position 1 creates a BlockedListFragment, and every other position creates a
 * BlockedUserFragment, each with the "block_list" source put into its arguments.
 */
package blocked

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.common.putSource

class BlockedPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The tab order must match the positions in createFragment, and getItemCount follows
     * tabs.size.
     */
    val tabs = ArrayList<String>().apply {
        add(fragmentActivity.getString(R.string.blocked_tab_wallpaper))
        add(fragmentActivity.getString(R.string.blocked_tab_user))
    }

    val source = "block_list"

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 1) {
            val bundle = Bundle()
            putSource(bundle, source)
            val fragment = BlockedListFragment()
            fragment.arguments = bundle
            return fragment
        }
        val bundle = Bundle()
        putSource(bundle, source)
        val fragment = BlockedUserFragment()
        fragment.arguments = bundle
        return fragment
    }
}
