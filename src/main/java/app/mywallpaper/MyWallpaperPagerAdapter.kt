/*
 * Supplies a ViewPager2 with one page per entry in titles, which holds six localized strings in a
 * fixed order. Each page's fragment comes from fragmentFactory, called with its position.
 */
package app.mywallpaper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.wallpapers.themes.widget.icon.background.pack.R

class MyWallpaperPagerAdapter constructor(
    fragmentActivity: FragmentActivity,
    val fragmentFactory: ((pos: Int) -> Fragment)
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * titles is declared below, but this getter runs only after construction has finished, so the
     * count is always 6.
     */
    override fun getItemCount() = titles.size

    val titles: ArrayList<String> = kotlin.run {
        val list = ArrayList<String>()
        list.add(fragmentActivity.getString(R.string.my_wallpaper_saved))
        list.add(fragmentActivity.getString(R.string.main_navigation_charge))
        list.add(fragmentActivity.getString(R.string.main_navigation_couple))
        list.add(fragmentActivity.getString(R.string.my_wallpaper_diy))
        list.add(fragmentActivity.getString(R.string.my_wallpaper_liked))
        list.add(fragmentActivity.getString(R.string.my_wallpaper_published))
        list
    }

    /**
     * The position indexes the titles order. For example, position 3 is the DIY tab and position 5
     * is the published tab.
     */
    override fun createFragment(position: Int): Fragment = fragmentFactory(position)
}
