/*
 * Shows a screen with a toolbar, a swipeable set of pages with matching tabs, and a native ad
 * slot. inflateBinding builds the binding by looking up each required child view. initViews
 * connects a pager adapter, built from the launch source, to the pager and links the tabs to it.
 * onResume fills the ad frame through one of several branches: ads removed, frame already filled,
 * ad ready, or otherwise. In that last branch it registers a listener once and calls show with the
 * activity, and onDestroy removes that listener.
 */
package com.tallatro.wallpaper.ui.user.follow

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cool.wallpapers.themes.widget.icon.background.pack.R
import ads.FollowNativeBanner
import app.analytics.ActivityScopeUtils
import app.click.BindingActivity
import app.binding.TabPagerBinding2
import app.core.AppSetupHelper
import sizing.ViewSizeUtils
import app.follow.FollowPagerAdapter
import app.ads3.AdEventTracker
import ui.support.TabStyleSelectionListener
import ui.support.TabStyles
import account.UserSession as UserManager
import app.util.AppUtils

class FollowActivity : BindingActivity<TabPagerBinding2>() {

    private var source: String = ""
    private lateinit var pagerAdapter: FollowPagerAdapter
    private var adListener: AdEventTracker? = null

    override fun inflateBinding(): TabPagerBinding2 {
        val view = layoutInflater.inflate(R.layout.activity_follow, null, false)
        // id is reassigned before each lookup, so when a lookup returns null the nested checks
        // stop there and id still names the view that was missing.
        var id = R.id.ad_layout
        val adLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adLayout != null) {
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            if (tabLayout != null) {
                id = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolBar != null) {
                    id = R.id.view_pager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                    if (viewPager != null) {
                        return TabPagerBinding2(view as ConstraintLayout, adLayout, tabLayout, toolBar, viewPager)
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if the tab layout is absent, id still
        // holds R.id.tabLayout and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)

        // The source from the launching intent is handed to the pager adapter, so it must be read
        // before the adapter is built.
        source = ActivityScopeUtils.extractSource(intent)
        binding.toolbar.title = UserManager.getTitle()

        pagerAdapter = FollowPagerAdapter(source, this)
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        // Each tab takes its text from the adapter's title for the same page position.
        val tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = pagerAdapter.getTabTitle(position)
        }

        val tabStyleListener = TabStyleSelectionListener(
            binding.tabLayout,
            TabStyles.mainTabTextColors,
            TabStyles.tabTextSizeDefault,
            null
        )
        binding.tabLayout.addOnTabSelectedListener(tabStyleListener)

        // Attaching after the adapter is set lets the mediator create one tab per adapter page.
        tabMediator.attach()
    }

    override fun onResume() {
        super.onResume()
        val nativeAd = FollowNativeBanner
        val adFrame = binding.adLayout
        // When ads are removed, the frame is only sized and no ad is requested.
        if (AppSetupHelper.getRemoveAdsFlag()) {
            runIfNotFinishing { ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height) }
        } else {
            disposables.add(adFrame)
            // A frame that already has a child holds an ad placed on an earlier resume, so it is
            // only resized and not filled again.
            if (adFrame.childCount > 0) {
                runIfNotFinishing { ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height) }
            } else if (nativeAd.isReady()) {
                nativeAd.show(lifecycle, adFrame)
                runIfNotFinishing { ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height) }
            } else {
                // The listener is created only once, so later resumes reuse it instead of
                // registering duplicates; its callback fills the frame only while the activity is
                // at least resumed.
                if (adListener == null) adListener = object : AdEventTracker() {
                    override fun onAdClosed(oid: String) {
                        if (!isAtLeastResumed) {
                            return
                        }
                        FollowNativeBanner.show(lifecycle, adFrame)
                        runIfNotFinishing { ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height) }
                    }
                }.also { nativeAd.addListener(it) }
                // If show reports false, the frame is still given the ad height.
                if (!nativeAd.show(this@FollowActivity)) {
                    runIfNotFinishing { ViewSizeUtils.setHeightRes(binding.adLayout, R.dimen.diy_action_native_ad_height) }
                }
            }
        }
    }

    override fun onDestroy() {
        // FollowNativeBanner is a single shared object, so the listener is removed here; otherwise
        // it would keep referring to this activity's frame after destroy.
        adListener?.let { FollowNativeBanner.removeListener(it) }
        super.onDestroy()
    }
}
