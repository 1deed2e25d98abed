/*
 * Shows sticker tabs in a ViewPager2 inside a bottom sheet and decides what a sticker tap does.
 * Usable stickers go straight to unlockListener, while video-locked ones open an unlock dialog.
 * Before that dialog opens, the click handler stores the pending tab index in
 * unlockViewModel.progress and the sticker url in unlockViewModel.oid. The onSuccess, onOidSaved
 * and onError callbacks set up in initViews read those two values back. From them they show an ad,
 * mark the sticker unlocked in both the visible page adapter and the shared list, cache it and log
 * it, then call resetState. The ad listener is added in initViews and removed with the same key
 * and instance in onDestroyView.
 */
package app.diy2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.chartboost.sdk.impl.v3_2
import com.facebook.appevents.o_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.ads2.AdManager
import app.click.BindingFragment
import app.core.AppSetupHelper
import app.coroutine.CoroutineLauncher
import app.diy.bgedit.DiyEditSharedViewModel
import app.diy.bgedit.saveUnLockItemToCache
import app.analytics.showSafely
import app.wallpaper.util.AppCoroutineScope
import ads.DiyUnlockPlacement
import unlock.dialog.ui.DiyUnlockDialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.DiyMenuBinding

class DiyStickerFragment : BindingFragment<DiyMenuBinding>() {

    /**
     * Receives the url of a sticker that can be used without a reward; while null, such taps do
     * nothing.
     */
    var unlockListener: StickerUnlockListener? = null
    private val stickerViewModel: DiyEditSharedViewModel by activityViewModels { o_2.viewModelFactory(this) }
    /**
     * Fragment-scoped, so the pending unlock state and callbacks here are not shared with other
     * fragments of the activity.
     */
    private val unlockViewModel: DiyEditorViewModel by viewModels()
    val stickerAdapter = DiyStickerListAdapter()
    /**
     * Filled from the arguments in initData and passed as the source to the unlock dialog and to
     * both analytics events.
     */
    private var sourceTag: String = ""

    override fun initViews() {
        // Observed with viewLifecycleOwner, so updates stop being delivered once the view is
        // destroyed.
        stickerViewModel.stickers.observe(viewLifecycleOwner, app.clicklisteners.ObserverDispatcher(this, 14))

        // The tab is taken from the pager's current page, and the sticker is then matched by url
        // within that tab only.
        stickerAdapter.onStickerClick = { stickerUrl ->
            val tabPosition = viewBinding.viewPager.currentItem
            val stickers = stickerViewModel.mutableStickers.value
            val item = stickers?.get(tabPosition)
            if (item != null) {
                // With duplicate urls in a tab, the first match wins.
                val sticker = item.stickers.find {
                    it.url == stickerUrl
                }
                if (sticker != null) {
                    // Order matters: unlocked or the remove-ads flag wins over lockedByVideo, and
                    // a sticker that is neither unlocked nor video-locked still falls through to
                    // the listener in the last branch.
                    if (sticker.unlocked || AppSetupHelper.getRemoveAdsFlag()) {
                        // 如果是 Free
                        unlockListener?.onUnlockRequested(stickerUrl)
                    } else if (sticker.lockedByVideo) {
                        // Looked up again through the view model to get the title the dialog
                        // needs; if that lookup fails, the tap does nothing.
                        val stickerToUnlock = stickerViewModel.findStickerByUrl(sticker.url)
                        if (stickerToUnlock != null) {
                            val page = viewBinding.viewPager.currentItem
                            // 保存当前解锁的item
                            unlockViewModel.isWaitingResult = true
                            unlockViewModel.progress = page
                            unlockViewModel.oid = sticker.url
                            // 弹窗提示解锁
                            val dialog = DiyUnlockDialogFragment.newInstance(
                                sourceTag,
                                1,
                                sticker.url,
                                stickerToUnlock.title,
                                story = stickerViewModel.story
                            )
                            // Shown in childFragmentManager, which is where the result listener
                            // registered below waits for the dialog's answer.
                            dialog.showSafely(childFragmentManager, TAG)
                        }
                    } else {
                        unlockListener?.onUnlockRequested(stickerUrl)
                    }
                } else {
                    // A tap whose url is not found in the current tab ends in a network-error
                    // toast rather than a silent no-op.
                    ActivityScopeUtils.showToast(this, R.string.network_error)
                }
            } else {
                ActivityScopeUtils.showToast(this, R.string.network_error)
            }
        }
        // Registered with viewLifecycleOwner, so results for this key are delivered only while the
        // view is at least started and the registration goes away with the view.
        childFragmentManager.setFragmentResultListener(
            "diy_unlock_request_code",
            viewLifecycleOwner,
            v3_2(this, 15)
        )
        // 解锁成功回调
        val onSuccess: () -> Unit = {
            ActivityScopeUtils.runIfAlive(this) {
                // 尝试展示广告
                val showAd = DiyUnlockPlacement.tryShow(requireActivity())
                // When no ad is shown, the spinners are cleared and the pending page and url are
                // reset; when an ad is shown, both are left in place.
                if (showAd.not()) {
                    resetLoadingState()
                    unlockViewModel.resetState()
                }
            }
        }
        // 存储入库成功回调
        val onOidSaved: (Boolean) -> Unit = { success ->
            ActivityScopeUtils.runIfAlive(this) {
                if (success) {
                    // Reads back the page and url stored by the click handler; they must still be
                    // set, which is why resetState runs only at the end.
                    val page = unlockViewModel.progress
                    val targetUrl = unlockViewModel.oid
                    // 更新解锁状态
                    val adapter = findStickerAdapter(page)
                    // Null when that page's holder is not bound in the pager, in which case only
                    // the shared data below is updated.
                    adapter?.let {
                        it.items.forEach { item ->
                            if (item.url == targetUrl) {
                                // Only the matching url gets the unlock update, but the loading
                                // flag is cleared on every item of the page.
                                item.state.updateUnlockedBy(1)
                            }
                            item.loading = false
                        }
                        it.notifyDataSetChanged()
                    }
                    val mutableStickers = stickerViewModel.mutableStickers
                    // The shared list is updated as well, so the sticker stays unlocked when the
                    // page is rebound from data, and the updated item is then saved to the cache
                    // in a coroutine on AppCoroutineScope.
                    mutableStickers.value?.let { tabs ->
                        tabs[page].stickers.find { it.url == targetUrl }?.apply {
                            state.updateUnlockedBy(1)
                            // 解锁完成之后
                            CoroutineLauncher.launch(
                                coroutineScope = AppCoroutineScope,
                                coroutine = { stickerViewModel.saveUnLockItemToCache(this@apply) }
                            )
                        }
                    }

                    // 记录log
                    val sticker = stickerViewModel.findStickerByUrl(targetUrl)
                    // Logged as a "reward" unlock only if the url still resolves to a sticker.
                    if (sticker != null) {
                        AnalyticsEvents.logDiyStickerUnlock(
                            sourceTag,
                            "reward",
                            sticker,
                            stickerViewModel.story
                        )
                    }
                } else {
                    // 缓存写入失败了
                    resetLoadingState()
                    // A failed save clears the spinners and shows the network-error toast.
                    ActivityScopeUtils.showToast(this@DiyStickerFragment, R.string.network_error)
                }
                // Runs on both branches, after the stored page and url have been read.
                unlockViewModel.resetState()
            }
        }
        // Unlike the other callbacks, this one is not wrapped in runIfAlive and does not call
        // resetState, so the stored page and url survive an error.
        val onError: () -> Unit = {
            ActivityScopeUtils.showToast(this, R.string.network_error)
            resetLoadingState()
        }

        // The same key and listener instance are passed to removeAdListener in onDestroyView, so
        // each added listener is removed with the view.
        AdManager.addAdListener(
            "diy_unlock",
            unlockViewModel.listener
        )

        // Assigned each time initViews runs, replacing callbacks that captured an earlier view.
        unlockViewModel.onError = onError
        unlockViewModel.onSuccess = onSuccess
        unlockViewModel.onOidSaved = onOidSaved
    }

    override fun initData(savedInstanceState: Bundle?) {
        sourceTag = ActivityScopeUtils.getSourceTag(arguments)
        // Each pager page holds its own StickerAdapter, which findStickerAdapter reaches through
        // the page's view holder.
        viewBinding.viewPager.adapter = stickerAdapter
        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        // BottomSheetBehavior.from throws if the sheet has no behavior in a CoordinatorLayout; the
        // exception is swallowed and the sheet keeps its layout defaults.
        try {
            // 设置底部弹窗的初始状态
            val behavior = BottomSheetBehavior.from(viewBinding.bottomSheet)
            behavior.apply {
                isHideable = true
                // Together with isHideable, a swipe down goes from expanded straight to hidden,
                // skipping the collapsed state.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED

                // 监听状态变化
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // Only the hidden state reports back to the shared view model; other
                            // state changes are ignored.
                            stickerViewModel.postPosition(3)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        } catch (e: Exception) {

        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DiyMenuBinding {
        return DiyMenuBinding.inflate(inflater, container)
    }

    /** The unlock dialog asked for the reward ad: it is shown as the success path shows it. */
    fun onUnlockRequested() {
        // The flag is set before the callback runs; onSuccess is null until initViews has run, and
        // then only the flag changes.
        unlockViewModel.isLoading = true
        unlockViewModel.onSuccess?.invoke()
    }

    /**
     * Clears the spinners on the page stored in progress; if that page's adapter cannot be found,
     * nothing changes.
     */
    private fun resetLoadingState() {
        val adapter = findStickerAdapter(unlockViewModel.progress)
        adapter?.let {
            it.items.forEach { item ->
                item.loading = false
            }
            it.notifyDataSetChanged()
        }
    }

    /**
     * The pager's first child is expected to be its internal RecyclerView. The result is null if
     * it is not, if the page at position has no bound holder, or if that holder is another type.
     * The return inside runCatching exits the function directly, so onFailure and getOrNull only
     * matter when an exception is thrown.
     */
    private fun findStickerAdapter(position: Int): StickerAdapter? {
        return runCatching {
            return (viewBinding.viewPager.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(position)
                ?.let { it as? DiyStickerListHolder }
                ?.stickerAdapter
        }.onFailure { it.printStackTrace() }
            .getOrNull()
    }

    /**
     * Created with the fragment, so it already exists when initData registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewBinding.run {
                val count = tabLayout.tabCount
                val tabColor = stickerViewModel.tabMenuColor
                // Every tab is recolored on each page change; for example, with 3 tabs and
                // position 1, tab 1 gets bgEnabledColor and tabs 0 and 2 get bgDisabledColor. Tabs
                // without a custom view are skipped.
                for (i in 0 until count) {
                    tabLayout.getTabAt(i)?.customView?.run {
                        val item = this.findViewById<FrameLayout>(R.id.flStickerTab)
                        item.setBackgroundColor(
                            if (i == position) {
                                tabColor.bgEnabledColor
                            } else {
                                tabColor.bgDisabledColor
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        AdManager.removeAdListener(
            "diy_unlock",
            unlockViewModel.listener
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is read only after setup has finished.
        if (AppSetupHelper.initialized) {
            val removeAds = AppSetupHelper.getRemoveAdsFlag()
            // Runs on every resume while the flag is set: the list is refreshed, a "vip" unlock is
            // logged whenever oid still matches a sticker, and the pending state is reset.
            if (removeAds) {
                // 如果移除广告
                // 刷新列表界面
                stickerAdapter.notifyDataSetChanged()

                // log. 事件
                val sticker = stickerViewModel.findStickerByUrl(unlockViewModel.oid)
                if (sticker != null) {
                    AnalyticsEvents.logDiyStickerUnlock(
                        sourceTag,
                        "vip",
                        sticker,
                        stickerViewModel.story
                    )
                }

                unlockViewModel.resetState()
            }
        }
    }

    companion object {}

    /**
     * Implemented by whoever sets unlockListener, and called with the url of a sticker that needs
     * no reward.
     */
    interface StickerUnlockListener {
        fun onUnlockRequested(url: String)
    }

}
