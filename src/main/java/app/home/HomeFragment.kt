/*
 * Hosts the home screen: a ViewPager2 of tabs whose list comes from remote config JSON or a
 * built-in fallback, a TabLayout tied to the pager, a floating button driven by
 * ScrollAnimFabBehavior, and an app bar whose look depends on the "home_app_bar_bg" remote string.
 * createBinding looks up the views, initViews wires listeners and observers, and initData builds
 * the adapter and tabs, which the page callback later reads through viewPagerAdapter. The same
 * fabBehavior instance is attached to the button's layout params in initData and updated on each
 * page change. When that background string is blank, a solid colour is used and onShown applies
 * the default status bar colour instead.
 */
package app.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainBinding
import app.click.BindingFragment
import app.clicklisteners.ClickHandler
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.ObserverDispatcher
import app.coins.CoinManager
import app.main.RedDotState
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import app.util2.DisplayUtils
import com.chartboost.sdk.impl.v3_2
import com.facebook.appevents.o_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.tallatro.wallpaper.ui.main.ToolBarLayout
import com.tallatro.wallpaper.ui.main.home.HomeTab
import com.tallatro.wallpaper.ui.main.home.HomeTabListToken
import com.tallatro.wallpaper.ui.views.ScrollAnimFabBehavior
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.google.gson.Gson
import remoteconfig.RemoteConfigLoader
import com.bumptech.glide.Glide
import ui.support.TabStyleSelectionListener
import ui.support.TabStyles

class HomeFragment : BindingFragment<MainBinding>() {

    /**
     * Assigned in initData; pageChangeListener and the mediator's tab callback read it, so a page
     * callback firing before initData would throw UninitializedPropertyAccessException.
     */
    lateinit var viewPagerAdapter: HomePagerAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Shared between the button's CoordinatorLayout params and pageChangeListener, which sets its
     * fab and current page on each selection.
     */
    val fabBehavior = ScrollAnimFabBehavior()

    companion object {
        fun newInstance() = HomeFragment()
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The button logic reads the pager's currentItem, while logging below uses the
            // callback's position; an index outside the tab list falls back to "home".
            val currentTabPage = viewPagerAdapter.homeTabs.getOrNull((binding as MainBinding).viewPager.currentItem)?.page ?: "home"
            val behavior = fabBehavior
            behavior.fab = (binding as MainBinding).fabAdd
            behavior.currentPage = currentTabPage
            val fab = behavior.fab
            if (fab != null) {
                // The button is hidden on the "category" page and shown on every other page.
                if (currentTabPage == "category") {
                    behavior.hideFab(fab)
                } else {
                    behavior.showFab(fab)
                }
            }
            val logTabPage = viewPagerAdapter.homeTabs.getOrNull(position)?.page ?: "home"
            AnalyticsTracker.logEvent("page", "tab_fragment", o_2.bundle("n" to logTabPage))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainBinding {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // missingId is moved forward before each lookup, so when one fails the exception names the
        // first view not found; e.g. a layout without tab_layout reports tab_layout.
        var missingId = R.id.app_bar
        val appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.diyFloatAction
            val fabAdd = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.diyFloatAction) as FloatingActionButton?
            if (fabAdd != null) {
                missingId = R.id.tab_layout
                val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab_layout) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.tool_layout
                    val toolBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tool_layout) as ToolBarLayout?
                    if (toolBarLayout != null) {
                        missingId = R.id.view_pager
                        val viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2?
                        if (viewPager != null) {
                            // The root view must be a CoordinatorLayout, or this cast throws.
                            return MainBinding(view as CoordinatorLayout, appBar, fabAdd, tabLayout, toolBarLayout, viewPager)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val binding = binding as MainBinding
        val toolbarLayout = binding.toolBarLayout
        toolbarLayout.activity = activity
        lifecycle.addObserver(toolbarLayout)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.fabAdd.setOnClickListener(ClickHandler(this, 23))
        // Both LiveData sources are bound to viewLifecycleOwner, so their observers stop when the
        // fragment's view is destroyed.
        CoinManager.getBalance().observe(viewLifecycleOwner, DispatchingObserver(this, 16))
        RedDotState.instance.firstLauncherRedDot.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))
        // Listens on the activity's fragment manager for results keyed "request_home_feed", scoped
        // to this fragment's lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener("request_home_feed", this, v3_2(this, 18))
    }

    override fun initData(savedInstanceState: Bundle?) {
        val context = requireContext()
        // Tabs are read from remote config once and cached; the built-in list is the fallback
        var tabs: List<HomeTab>? = HomeTab.homeTabsCache
        if (tabs == null) {
            val tabsJson = RemoteConfigLoader.getString("home_tabs")
            // A blank string or JSON that Gson cannot parse leaves tabs null.
            tabs = if (!tabsJson.isBlank()) {
                try {
                    Gson().fromJson<List<HomeTab>>(tabsJson, HomeTabListToken().type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // A parsed but empty list also falls back to the eight built-in tabs, so this path
            // never hands the pager an empty list.
            if (tabs == null || tabs.isEmpty()) {
                val defaultTabs = ArrayList<HomeTab>()
                tabs = defaultTabs
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_for_you), "home"))
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_new), "new"))
                defaultTabs.add(HomeTab(context.getString(R.string.main_navigation_category), "category"))
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_video), "live"))
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_gravity), "gravity"))
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_parallax), "4d"))
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_4k), "4k"))
                defaultTabs.add(HomeTab(context.getString(R.string.home_tab_puzzle), "puzzle"))
            }
            // Cached on HomeTab, so later instances skip the remote config read and reuse this
            // list, fallback included.
            HomeTab.homeTabsCache = tabs
        }
        viewPagerAdapter = HomePagerAdapter(this, tabs)
        val binding = binding as MainBinding
        val viewPager = binding.viewPager
        viewPager.adapter = viewPagerAdapter
        val ctx = requireContext()
        // Color.parseColor throws on a blank or malformed string, which drops to the resource
        // colour; e.g. "#FF5722" parses, while "" uses app_main_color.
        val selectedColor = try {
            Color.parseColor(RemoteConfigLoader.getString("home_tab_selected_color"))
        } catch (e: Exception) {
            androidx.core.content.ContextCompat.getColor(ctx, R.color.app_main_color)
        }
        val unselectedColor = try {
            Color.parseColor(RemoteConfigLoader.getString("home_tab_normal_text_color"))
        } catch (e: Exception) {
            androidx.core.content.ContextCompat.getColor(ctx, R.color.main_tab_disable_text_color)
        }
        val tabLayout = binding.tabLayout
        // Titles come from the adapter's tab list by index, with an empty title for an index
        // outside it.
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, idx ->
            val tabItem = viewPagerAdapter.homeTabs.getOrNull(idx)
            tab.text = tabItem?.title ?: ""
        }
        val textColorPair = Pair(selectedColor, unselectedColor)
        val textSizePair = TabStyles.tabTextSizeDefault
        val tabStyleSelectionListener = TabStyleSelectionListener(tabLayout, textColorPair, textSizePair, null)
        tabLayout.addOnTabSelectedListener(tabStyleSelectionListener)
        tabLayout.setSelectedTabIndicatorColor(selectedColor)
        // attach() runs after the pager has its adapter, which TabLayoutMediator requires, so the
        // tabs are built from the populated adapter.
        tabLayoutMediator.attach()
        val fab = binding.fabAdd
        val layoutParams = fab.layoutParams as CoordinatorLayout.LayoutParams
        // CoordinatorLayout dispatches the button's behaviour callbacks to the shared fabBehavior.
        layoutParams.behavior = fabBehavior
        fab.layoutParams = layoutParams
        val appBarBgUrl = RemoteConfigLoader.getString("home_app_bar_bg")
        // No background URL means a plain background colour and no image load.
        if (appBarBgUrl.isBlank()) {
            binding.appBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.bg_common_page_color))
            return
        }
        val screenWidth = DisplayUtils.screenWidth
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.main_home_tool_bar_height)
        val tabLayoutHeight = resources.getDimensionPixelSize(R.dimen.common_tab_layout_height)
        // Status bar height stays 0 when the fragment has no activity.
        var statusHeight = 0
        if (activity != null) {
            statusHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        }
        // The image covers status bar, toolbar and tab strip; e.g. 63 + 150 + 120 = 333 px tall at
        // screen width.
        val bgHeight = statusHeight + (toolbarHeight + tabLayoutHeight)
        val requestBuilder = Glide.with(this).load(appBarBgUrl).override(screenWidth, bgHeight).centerCrop()
        requestBuilder.into(BackgroundTarget(this))
    }

    /**
     * Reads the same remote string as initData, so status bar styling matches whichever app bar
     * background was chosen.
     */
    override fun onShown() {
        val appBarBgUrl = RemoteConfigLoader.getString("home_app_bar_bg")
        if (appBarBgUrl.isBlank()) {
            AppUtils.applyStatusBarColor(this)
            return
        }
        val toolbarLayout = (binding as MainBinding).toolBarLayout
        try {
            // With an image background, the status bar is made transparent with dark icons and the
            // toolbar is set as the title bar; any exception from this setup is ignored.
            val barParams = ImmersionBar.with(this)
            barParams.titleBar(toolbarLayout)
            barParams.transparentStatusBar()
            barParams.statusBarDarkFont(true, 0.2f)
            barParams.init()
        } catch (e: Exception) {
        }
    }

    fun selectTab(position: Int) {
        // Negative positions and positions at or past the item count are ignored; with 8 tabs,
        // position 8 does nothing, and with no adapter the count is 0 so every call is ignored.
        if (position >= 0) {
            val binding = binding as MainBinding
            val itemCount = binding.viewPager.adapter?.itemCount ?: 0
            if (position < itemCount) {
                binding.viewPager.setCurrentItem(position, true)
            }
        }
    }
}
