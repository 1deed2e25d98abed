/*
 * Shows blocked wallpapers in a six-span grid fed by BlockedWallpaperViewModel and opens each one
 * in a detail screen. initViews ties the view model's refreshing, empty and wallpaper LiveData to
 * observers bound to the view lifecycle, and initData sets up the list, paging and click handling.
 * Scrolling near the end asks the view model for another page. A tap launches a detail screen
 * through one of two result launchers, and a result from detailLauncher that reports a changed
 * block state triggers a full refresh.
 */
package blocked

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.AdLayoutList
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.binding.FollowListFragmentBinding
import app.click.BindingFragment
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.LiveDataObserver
import app.feed3.WallpaperFeedAdapter
import app.helper.DelayHelper
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.analytics.openDetail
import app.telemetry.AnalyticsTracker
import app.ui.motion.EndlessScrollListener
import app.wallpaper.util.ObserverDispatcher
import app.wallpaper.util.tryLaunch
import com.chartboost.sdk.impl.v3_2
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class BlockedUserFragment : BindingFragment<FollowListFragmentBinding>() {

    companion object

    /**
     * Read from the fragment arguments in initData and sent with each wallpaper click event; it
     * stays empty until then.
     */
    private var source: String = ""

    private val viewModel: BlockedWallpaperViewModel by viewModels { com.facebook.appevents.o_2.viewModelFactory(this) }
    val adapter = WallpaperFeedAdapter(AdLayoutList(5))

    private val detailLauncher =
        registerForActivityResult(StartForResultContract()) { result ->
            onBlockChanged(result)
        }

    /**
     * Results from this launcher go to the callback object passed here, not to onBlockChanged.
     */
    private val blockLauncher = registerForActivityResult(StartForResultContract(), v3_2(this,25))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FollowListFragmentBinding {
        return FollowListFragmentBinding.inflate(inflater, container)
    }

    override fun initViews() {
        viewModel.refreshingLive.observe(viewLifecycleOwner, LiveDataObserver(this, 25))
        viewModel.emptyLive.observe(viewLifecycleOwner, ObserverDispatcher(this, 25))
        viewModel.wallpapersLive.observe(viewLifecycleOwner, DispatchingObserver(this, 27))
    }

    override fun initData(bundle: Bundle?) {
        source = ActivityScopeUtils.extractSource(arguments)

        binding!!.recyclerList.apply {
            val spaceSize = resources.getDimensionPixelSize(R.dimen.set_wp_success_list_space)
            // Half the spacing is used top and bottom, so a 16 px dimension gives padding of 16,
            // 8, 16, 8.
            val spaceHalfSize = spaceSize / 2
            setPadding(spaceSize, spaceHalfSize, spaceSize, spaceHalfSize)
            layoutManager = GridLayoutManager(requireActivity(), 6)
            adapter = this@BlockedUserFragment.adapter
            setHasFixedSize(true)
            // The view model ignores this call while a refresh or another page load is running.
            addOnScrollListener(EndlessScrollListener {
                viewModel.loadMoreWallpapers()
            })
            DelayHelper.attachFeedLoader(this) { position ->
                this@BlockedUserFragment.adapter.getFeedItem(position)
            }
        }
        // A tap goes through ActivityScopeUtils.openDetail with the "block" source. The fallback
        // builds its own detail intent from the adapter's key for the item and launches nothing
        // when that key is null. An intent handed to the last lambda is marked as blocked and goes
        // to detailLauncher, whose result reaches onBlockChanged. The click is logged only for
        // ItemWallpaper items, after openDetail returns.
        adapter.onItemClick = { item ->
            ActivityScopeUtils.openDetail(requireActivity(), "block", item, onFallback = {
                adapter.getItemKey(item)?.let {
                    val intent = Intent(requireActivity(), WallpaperDetailActivity::class.java).apply {
                        ActivityScopeUtils.putSource(this, "block")
                        putExtra("wallpaper_key", it)
                        putExtra("has_wallpaper_blocked", true)
                    }
                    blockLauncher.tryLaunch(intent)
                }
            }) { intent ->
                intent.putExtra("has_wallpaper_blocked", true)
                detailLauncher.tryLaunch(intent)
            }.also {
                if (item is ItemWallpaper) {
                    AnalyticsEvents.logMainWallpaperClick(item, source)
                }
            }
        }
        AnalyticsTracker.logEvent("block_list", "show", null)
    }

    // Reloads the list when the launched screen reports a changed block state
    fun onBlockChanged(result: ActivityResult?) {
        // A cancelled screen, a null result or a result without data leaves the list as it is.
        if (result?.resultCode != Activity.RESULT_OK) return
        val intent = result.data ?: return
        if (intent.getBooleanExtra("blocked_changed", false)) {
            viewModel.refreshWallpapers()
        }
    }
}
