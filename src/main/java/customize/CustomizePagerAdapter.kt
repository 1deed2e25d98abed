/*
 * Serves a fixed two-page ViewPager2 and delegates each page to the given factory; titles keeps
 * one string per page, in position order 0 and 1.
 */
package customize

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.wallpapers.themes.widget.icon.background.pack.R

class CustomizePagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragmentFactory: (position: Int) -> Fragment
) : FragmentStateAdapter(fragmentActivity) {

    @JvmField
    val titles: ArrayList<CharSequence> = ArrayList(2)

    init {
        titles.add(fragmentActivity.getString(R.string.blocked_tab_wallpaper))
        titles.add(fragmentActivity.getString(R.string.customize_tab_anime_wallpaper))
    }

    override fun getItemCount(): Int = 2

    /**
     * FragmentStateAdapter expects a new Fragment from each call, so the factory must not hand
     * back a kept instance.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.invoke(position)
    }

}
