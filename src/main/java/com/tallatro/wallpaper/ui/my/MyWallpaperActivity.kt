/*
 * Hosts a tab pager of the user's own wallpaper lists and opens it on the tab named in the launch
 * intent. initViews reads the launch source first, then builds the pager, whose adapter calls
 * createPage for each position, so every page gets that source in its arguments. initData observes
 * the view model's one-shot events raised by the pages. These open a wallpaper's detail, go back
 * to the main screen on a given tab, switch this pager's tab, or start DIY creation.
 */
package com.tallatro.wallpaper.ui.my

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.ActivityScopeUtils
import app.binding.TabPagerBinding2
import app.charge.ui.ChargePacksFragment
import app.click.BindingActivity
import app.dispatch2.TaskDispatcher
import app.feed.MyDiyFragment
import app.feed2.PublishedFragment
import app.like.WallpaperLikedFragment
import app.memory.MemoryCache
import app.mywallpaper.MyWallpaperPagerAdapter
import app.mywallpaper.MyWallpaperViewModel
import app.mywallpaper.OpenWallpaperDetailAction
import app.saved.WallpaperSavedFragment
import app.util.AppUtils
import com.facebook.appevents.o_2
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import dorrilor.DorriLorWallpapersFragment
import ui.viewmodel.EventObserver

/**
 * The user's own wallpapers in tabs: saved, charge packs, couple, my DIY, liked and published.
 * "my_wallpaper_select" names the tab to open on.
 */
class MyWallpaperActivity : BindingActivity<TabPagerBinding2>() {

    companion object {
        const val INITIAL_STATE = 0

        /** The selection names, in the pager adapter's tab order. */
        private val PAGES = listOf("Saved", "SavedChargePacks", "DorriLorWallpapers", "Diy", "Liked", "Publish")
    }

    private val viewModel by viewModels<MyWallpaperViewModel> { o_2.viewModelFactory(this) }
    /**
     * Read from the launch intent in initViews before the adapter exists, since createPage and
     * every observer in initData use it.
     */
    private var source = ""
    lateinit var pagerAdapter: MyWallpaperPagerAdapter

    /** Opens a wallpaper's detail screen from a page. */
    val pickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** Starts what a page asks for. */
    val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun inflateBinding(): TabPagerBinding2 {
        // Inflated without a parent; the layout's root must be a ConstraintLayout for the cast
        // below.
        val view = layoutInflater.inflate(R.layout.activity_my_wallpaper, null, false)
        return TabPagerBinding2(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.findViewById(R.id.ad_layout),
            view.findViewById(R.id.tabLayout),
            view.findViewById(R.id.tool_bar),
            view.findViewById(R.id.view_pager)
        )
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        source = ActivityScopeUtils.extractSource(intent)
        viewBinding.toolbar.setNavigationOnClickListener(app.clicklisteners.ClickHandler(this, 25))
        // The adapter asks createPage for a page only when that position is needed.
        pagerAdapter = MyWallpaperPagerAdapter(this) { position -> createPage(position) }
        viewBinding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, TaskDispatcher(this, 0)).attach()
        // indexOf gives -1 for a missing or unknown name, and coerceAtLeast(0) turns that into the
        // Saved tab. "Liked" gives 4.
        val select = PAGES.indexOf(intent.getStringExtra("my_wallpaper_select")).coerceAtLeast(0)
        // false jumps straight to the tab without the scroll animation.
        viewBinding.viewPager.setCurrentItem(select, false)
    }

    private fun createPage(position: Int): Fragment {
        // Positions follow the order of PAGES. The else branch takes 0 and any position outside
        // 1..5.
        val fragment: Fragment = when (position) {
            1 -> ChargePacksFragment()
            2 -> DorriLorWallpapersFragment()
            3 -> MyDiyFragment()
            4 -> WallpaperLikedFragment()
            5 -> PublishedFragment()
            else -> WallpaperSavedFragment()
        }
        // Each page gets the launch source under "source".
        fragment.arguments = bundleOf("source" to source)
        return fragment
    }

    override fun initData() {
        viewModel.diyEvent.observe(this, EventObserver { data ->
            OpenWallpaperDetailAction(this, source, data).invoke()
        })
        // An empty page's button: back to the main screen on the tab that has such wallpapers.
        viewModel.scrollEvent.observe(this, EventObserver { tab ->
            val intent = Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("select_main_tab", tab)
            // With CLEAR_TOP and SINGLE_TOP, a MainActivity already below this one receives the
            // intent with select_main_tab instead of a new copy being started.
            AppUtils.startActivitySafely(this, intent)
            // Closes this screen even when no MainActivity was below it to clear back to.
            finish()
        })
        // The published page's empty button leads to the DIY page named second.
        viewModel.shareEvent.observe(this, EventObserver { (_, page) ->
            viewBinding.viewPager.currentItem = PAGES.indexOf(page).coerceAtLeast(0)
        })
        // The DIY page's empty button starts making one.
        viewModel.refreshEvent.observe(this, EventObserver {
            // The source goes through MemoryCache because the creation screen is started with no
            // extras.
            MemoryCache.put("source", source)
            AppUtils.startActivitySafely(this, Intent(this, ObreVelActivity::class.java))
        })
    }
}
