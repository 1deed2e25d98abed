/*
 * Shows a screen with a toolbar, a row of tabs and a horizontally swiping ViewPager2 whose pages
 * come from BlockedPagerAdapter. inflateBinding looks up the three child views in turn and either
 * wraps them in a TabsToolbarBinding or throws, naming the first id it could not find. initViews
 * fills the pager and links it to the tabs with a TabLayoutMediator, so that the tab titles come
 * from the adapter's tabs list. initData makes the toolbar's navigation button close the activity.
 */
package com.tallatro.wallpaper.ui.user.blacked

import app.ext.handleIntent
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.click.BindingActivity
import app.binding.TabsToolbarBinding
import blocked.BlockedPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics.ActivityScopeUtils
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.support.TabStyleSelectionListener
import ui.support.TabStyles
import app.util.AppUtils

class BlockedActivity : BindingActivity<TabsToolbarBinding>() {

    private lateinit var pagerAdapter: BlockedPagerAdapter

    override fun inflateBinding(): TabsToolbarBinding {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.activity_blocked, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
        if (tabLayout != null) {
            id = R.id.tool_bar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
            if (toolbar != null) {
                id = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                if (viewPager != null) {
                    // The root of the inflated layout must be a ConstraintLayout, or this cast
                    // throws a ClassCastException.
                    return TabsToolbarBinding(view as ConstraintLayout, tabLayout, toolbar, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        intent.handleIntent()

        // The adapter is kept in a field so the mediator's lambda can read its tabs list each time
        // it titles a tab.
        pagerAdapter = BlockedPagerAdapter(this)
        viewBinding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        // Each tab takes its page's title from the adapter. The mediator
        // creates one tab per adapter page.
        val tabLayoutMediator = TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager
        ) { tab, position -> tab.text = pagerAdapter.tabs[position] }

        // The style listener is registered before attach, so it is already in place when the
        // mediator creates the tabs and selects the first one.
        viewBinding.tabLayout.addOnTabSelectedListener(
            TabStyleSelectionListener(
                viewBinding.tabLayout,
                TabStyles.mainTabTextColors,
                TabStyles.tabTextSizeDefault,
                null
            )
        )
        // attach must come after the pager's adapter is set, because TabLayoutMediator throws an
        // IllegalStateException when the ViewPager2 has no adapter.
        tabLayoutMediator.attach()
    }

    override fun initData() {
        viewBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
}
