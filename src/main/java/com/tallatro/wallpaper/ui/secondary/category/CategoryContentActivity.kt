/*
 * Shows one wallpaper category as a paged grid feed, taking the Category and a source tag from the
 * launching intent and logging a show event. The view model owns the feed list and paging state;
 * the activity observes its loading, empty and item data and pushes each list into the adapter.
 * After each list is applied while the grid is idle, and on resume, native ad placeholders near
 * the visible rows are swapped for loaded native ads. Results from launched detail screens either
 * reload the feed from the start or refresh wallpaper state.
 */
package com.tallatro.wallpaper.ui.secondary.category

import app.ui.category.refreshWallpaperState
import app.telemetry.AnalyticsTracker
import app.ads2.AdManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.AdLayoutList
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.ui.category.CategoryContentViewModel
import app.ui.category.CategoryScrollListener
import app.ui.category.FeedItemClickHandler
import app.ui.category.ItemViewTypeProvider
import com.facebook.appevents.o_2
import com.google.android.gms.ads.nativead.NativeAd
import com.tallatro.wallpaper.data.model.NativeItem
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.category.Category
import com.tallatro.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import app.util.AppUtils
import app.core.AppSetupHelper
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ToolbarListBinding2 as CategoryContentActivityBinding
import app.helper.DelayHelper
import app.feed3.WallpaperFeedAdapter
import kotlinx.coroutines.launch
import app.analytics.ActivityScopeUtils
import java.util.ArrayList

class CategoryContentActivity : BindingActivity<CategoryContentActivityBinding>() {
    /**
     * The view model is built by the factory that o_2.viewModelFactory returns for this activity.
     */
    val viewModel by viewModels<CategoryContentViewModel> { o_2.viewModelFactory(this) }
    /**
     * Falls back to an empty string when the intent has no source extra, and is sent as the source
     * parameter of the show event.
     */
    var source: String = ""
    lateinit var category: Category

    /**
     * View pool created with 5 and given to the adapter; onDestroy clears it.
     */
    val viewPool = AdLayoutList(5)
    val adapter = WallpaperFeedAdapter(viewPool)

    /**
     * This launcher and the refresh launcher below both send their result to onDetailResult, so
     * they are handled alike.
     */
    val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onDetailResult)
    val refreshLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDetailResult(result)
        }

    /**
     * Only RESULT_OK with a non-null data intent does anything. A VIP user gets the feed cleared
     * and reloaded from offset 0; otherwise the refresh_data extra, defaulting to false, decides
     * whether wallpaper state is refreshed.
     */
    fun onDetailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            if (AppSetupHelper.isVip()) {
                // Subscribed: reload the feed from the first page
                val vm = viewModel
                // Clearing the list and resetting the offset before loadInitial makes the reload
                // start from the first page instead of appending to old items.
                vm.itemsLiveData.value = emptyList()
                vm.nextOffset = 0
                vm.loadInitial()
            } else if (data.getBooleanExtra("refresh_data", false)) {
                viewModel.endReached = true
                val vm = viewModel
                if (vm.endReached) {
                    vm.endReached = false
                    // The refresh runs in the view model's scope.
                    vm.viewModelScope.launch { vm.refreshWallpaperState() }
                }
            }
        }
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this@CategoryContentActivity)
        binding.apply {
            // Checked because category is lateinit; reading it unset would throw.
            if (this@CategoryContentActivity::category.isInitialized) toolbar.title = category.title
            adapter.onItemClick = FeedItemClickHandler(this@CategoryContentActivity)
            listRV.adapter = this@CategoryContentActivity.adapter
            listRV.setHasFixedSize(true)
            // Span sizes for the grid come from the item view type provider, so the item kind at
            // each position decides how many columns it spans.
            DelayHelper.setSpanSizeLookup(listRV, ItemViewTypeProvider(this@CategoryContentActivity))
        }
    }

    override fun initData() {
        // The cast throws if the list's layout manager is not a GridLayoutManager.
        val layoutManager = binding.listRV.layoutManager as GridLayoutManager
        binding.listRV.addOnScrollListener(CategoryScrollListener(layoutManager, this@CategoryContentActivity))
        binding.toolbar.setNavigationOnClickListener { finish() }

        viewModel.loadingStateView.observe(this@CategoryContentActivity) {
            binding.progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.emptyStateView.observe(this@CategoryContentActivity) {
            binding.emptyGroup.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // Tapping the empty text retries the first page load.
        binding.emptyText.setOnClickListener {
            viewModel.loadInitial()
        }

        viewModel.items.observe(this@CategoryContentActivity) { list ->
            adapter.submitList(list) {
                // Ads are filled only once the list is applied and the grid is not scrolling.
                if (binding.listRV.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    fillNativeAds(binding.listRV)
                }
            }
        }
    }

    // Replaces native ad placeholders near the visible range with loaded native ads
    fun fillNativeAds(view: RecyclerView) {
        // The window reaches 10 items past each edge of what is visible. For example, with items 3
        // to 8 visible it checks positions -7 through 18, and the range check below skips those
        // outside the adapter.
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val start = layoutManager.findFirstVisibleItemPosition() - 10
        val end = layoutManager.findLastVisibleItemPosition() + 10
        for (position in start..end) {
            if (position in 0 until adapter.itemCount) {
                val item = adapter.getFeedItem(position)
                if (item is NativeItemPlaceholder) {
                    // Ads come only from the ad adapter whose oid is category_feed_native; when
                    // none matches, or its ad is not fresh or not a NativeAd, the placeholder
                    // stays.
                    val adAdapter = AdManager.adapters.firstOrNull { it.oid == "category_feed_native" }
                    val loadedAd = adAdapter?.getFormat()
                    val ad = if (loadedAd != null && loadedAd.isFresh) loadedAd.ad else null
                    if (ad is NativeAd) {
                        val vm = viewModel
                        val nativeItem = NativeItem(ad)
                        val currentList = vm.items.value
                        // The position is checked again against the view model's list, which may
                        // differ in size from the adapter's.
                        if (currentList != null && position >= 0 && position < currentList.size) {
                            // A copy is edited and posted as a new value, rather than changing the
                            // current list in place.
                            val newList = ArrayList(currentList)
                            newList[position] = nativeItem
                            vm.itemsLiveData.value = newList
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout and checks each required child in a fixed order. The id variable always
     * holds the view being checked, so when one is absent the exception names the first missing
     * view.
     */
    override fun inflateBinding(): CategoryContentActivityBinding {
        val view = layoutInflater.inflate(R.layout.category_content_activity, null, false)
        var id = R.id.errorGroup
        val errorGroup = ViewBindings.findChildViewById<Group>(view, R.id.errorGroup)
        if (errorGroup != null) {
            id = R.id.errorIV
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.errorIV) != null) {
                id = R.id.errorTV
                if (ViewBindings.findChildViewById<TextView>(view, R.id.errorTV) != null) {
                    id = R.id.listRV
                    val listRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listRV)
                    if (listRV != null) {
                        id = R.id.loadingPb
                        val loadingPb = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingPb)
                        if (loadingPb != null) {
                            id = R.id.retryTV
                            val retryTV = ViewBindings.findChildViewById<TextView>(view, R.id.retryTV)
                            if (retryTV != null) {
                                id = com.applovin.mediation.adapters.facebook.R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(
                                    view,
                                    com.applovin.mediation.adapters.facebook.R.id.toolbar
                                )
                                if (toolbar != null) {
                                    return CategoryContentActivityBinding(
                                        view as ConstraintLayout,
                                        errorGroup,
                                        listRV,
                                        loadingPb,
                                        retryTV,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With no CATEGORY extra the screen finishes at once, without loading or logging.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val category = intent.getParcelableExtra<Category>("CATEGORY")
        if (category != null) {
            // Category and the view model key are set before super.onCreate, so setup run from
            // there can read them.
            this.category = category
            source = intent?.getStringExtra("source") ?: ""
            viewModel.currentKey = this.category.key
            super.onCreate(savedInstanceState)
            // The first page is requested only after super.onCreate has run.
            viewModel.loadInitial()
            val params = Bundle().apply {
                putString("source", source)
                putString("key", this@CategoryContentActivity.category.key)
                putString("name", this@CategoryContentActivity.category.title)
            }
            // The event carries the source, key and title of the category.
            AnalyticsTracker.logEvent("category", "show", params)
        } else {
            // The platform requires super.onCreate even from a screen that finishes at once.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
    }

    override fun onDestroy() {
        // Detaching the adapter before clearing the shared pool lets the RecyclerView release its
        // item views first.
        binding.listRV.adapter = null
        viewPool.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Flag set whenever the screen leaves the foreground.
        viewModel.endReached = true
    }

    override fun onResume() {
        super.onResume()
        // Fills ads again on return, as ads may have loaded while the screen was away.
        if (binding.listRV.scrollState == RecyclerView.SCROLL_STATE_IDLE) fillNativeAds(binding.listRV)

        // Drop ad items once ads are removed by a subscription
        if (AppSetupHelper.isInitialized && AppSetupHelper.getRemoveAdsFlag()) {
            viewModel.items.value?.let { feedItems ->
                try {
                    // Removes both loaded native ads and their placeholders, then updates mystery
                    // wallpapers for the subscription before posting the list.
                    val currentList = feedItems.filterNot { it is NativeItem || it is NativeItemPlaceholder }
                    currentList.updateMysteryWallpaperForSubscribe()
                    viewModel.itemsLiveData.value = currentList
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * Writes extras under the same keys onCreate reads, CATEGORY and source; a null source
         * later becomes an empty string.
         */
        fun start(activity: Activity, source: String?, category: Category) {
            Intent(activity, CategoryContentActivity::class.java)
                .putExtra("CATEGORY", category)
                .putExtra("source", source)
                .let(activity::startActivity)
            // Passing 0 for both animations opens the screen with no transition.
            activity.overridePendingTransition(0, 0)
        }
    }
}
