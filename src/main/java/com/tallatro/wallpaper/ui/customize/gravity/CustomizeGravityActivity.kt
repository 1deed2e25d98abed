package com.tallatro.wallpaper.ui.customize.gravity

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ads.WallpaperUnlockReward
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.binding.HomeTabsBinding
import app.click.BindingActivity
import app.clicklisteners.ClickDispatcher
import app.clicklisteners.ClickHandler
import app.clicklisteners.DispatchingObserver
import app.clicklisteners.DispatchingObserver2
import app.clicklisteners.ObserverDispatcher
import app.dispatch2.TaskDispatcher
import app.like.WallpaperLikedViewModel
import app.live.child.ChargeAnimFragment
import app.live.child.GravityChildFragment
import app.memory.MemoryCache
import app.setas.SetAsFragment
import app.ui.customize.CustomizeAdapter
import app.ui.customize.CustomizeTabListener
import app.ui.customize.LiveDataObserver
import app.util.AppUtils
import app.util2.SystemUtils
import com.facebook.appevents.o_2
import com.google.android.material.tabs.TabLayoutMediator
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.wallpaper.data.model.Element
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import app.wallpaper.detail.InformationDialogFragment
import app.wallpaper.detail.ReportDialogFragment
import ui.designer.BlockConfirmDialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.CustomizeFreeViewModel
import customize.CustomizePagerAdapter
import customize.CustomizeViewModel
import customize.SaveUnlockItemAction
import kotlinx.coroutines.launch
import ui.charge.ChargeItemAdapter
import ui.viewmodel.EventObserver

/**
 * Customizes a wallpaper as a gravity live wallpaper: page 0 previews the chosen gravity elements
 * over the wallpaper, page 1 previews a charge show. The set button applies the choice through the
 * set-as sheet (gravity) or as the charge show.
 */
class CustomizeGravityActivity : BindingActivity<HomeTabsBinding>(), InformationDialogFragment.Listener,
    BlockConfirmDialogFragment.BlockConfirmListener {

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmField
        val defaultFlags = DEFAULT_FLAGS
    }

    val customizeViewModel: CustomizeViewModel by viewModels { o_2.viewModelFactory(this) }
    val chargeViewModel by viewModels<CustomizeFreeViewModel>()
    val blockViewModel: WallpaperLikedViewModel by viewModels { o_2.viewModelFactory(this) }

    lateinit var pagerAdapter: CustomizePagerAdapter

    /** The gravity elements to choose from. */
    @JvmField
    val gravitySelection = CustomizeAdapter()

    /** The charge shows of page 1. */
    @JvmField
    val gravityAdapter = object : ChargeItemAdapter() {
        override fun onItemClick(position: Int) {
            customizeViewModel.selectChargeItem(position)
        }
    }

    /** Cleared by the first element list, which applies the preselected element. */
    var firstResume = true
    var batteryPermissionRequested = false

    /** Opens the designer; a "blocked_user" result closes this screen too (TaskDispatcher 13). */
    @Suppress("UNCHECKED_CAST")
    val designerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        (TaskDispatcher(this, 13) as ActivityResultCallback<*>) as ActivityResultCallback<ActivityResult>
    )

    private val successLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishWithResult(it.data) }

    override fun inflateBinding(): HomeTabsBinding {
        val root = layoutInflater.inflate(R.layout.activity_customize_gravity, null) as ConstraintLayout
        return HomeTabsBinding(
            root, root.findViewById<FrameLayout>(R.id.container),
            root.findViewById<AppCompatImageView>(R.id.left_icon),
            root.findViewById<AppCompatImageView>(R.id.right_icon),
            root.findViewById<AppCompatImageView>(R.id.more_icon),
            root.findViewById(R.id.recycler_view), root.findViewById(R.id.empty_view),
            root.findViewById(R.id.status_view), root.findViewById(R.id.tab_layout),
            root.findViewById<ViewPager2>(R.id.view_pager2)
        )
    }

    override fun initViews() {
        customizeViewModel.initialize(0, intent)
        pagerAdapter = CustomizePagerAdapter(this) { position -> createPage(position) }
        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.recyclerView.adapter = if (position == 1) gravityAdapter else gravitySelection
                updateBottomBar()
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.pager, CustomizeTabListener(this)).attach()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = gravitySelection

        binding.leftIcon.setOnClickListener { onBackPressed() }
        binding.rightIcon.setOnClickListener(ClickHandler(this, 8))
        binding.moreIcon.setOnClickListener(ClickDispatcher(this, 9))
        binding.emptyView.setOnClickListener { onSetClick() }
        binding.statusView.retryListener = { customizeViewModel.loadWallpaper(customizeViewModel.wallpaperKey) }

        // Element rewards: the listener's failure path toasts, a loaded ad is shown, its end unlocks when granted.
        customizeViewModel.setRewardCallbacks(
            2,
            { AppUtils.showToast(this, R.string.network_error) },
            { if (!WallpaperUnlockReward.tryShow(this)) customizeViewModel.resetElementRewardFlags() },
            { granted -> if (granted) unlockSelected() }
        )
        supportFragmentManager.setFragmentResultListener("set_as_request", this, CustomizeTabListener(this))
        // The rate sheet of a set closes into the success page, which follows up its choice (rate_follow_type).
        supportFragmentManager.setFragmentResultListener("rate_as_request", this) { _, bundle ->
            if (bundle.getString("rate_as_result") == "rate_set_wallpaper_success")
                openSetSuccessPage(customizeViewModel.sourceTag, bundle.getString("rate_follow_type").orEmpty(), "wallpaper")
        }
    }

    override fun initData() {
        customizeViewModel.loading.observe(this, LiveDataObserver(this, 0))
        customizeViewModel.error.observe(this, app.wallpaper.util.ObserverDispatcher(this, 7))
        customizeViewModel.wallpaperLive.observe(this, DispatchingObserver(this, 6))
        customizeViewModel.gravityList.observe(this, ObserverDispatcher(this, 8))
        customizeViewModel.chargeItems.observe(this, DispatchingObserver2(this, 6))
        customizeViewModel.chargeResource.observe(this, LiveDataObserver(this, 1))
        // The preview posts -1 once a load ends: the selected element stops showing its spinner.
        chargeViewModel.pageCount.observe(this, EventObserver { _: Int ->
            CustomizeAdapter.clearLoading(gravitySelection)
        })
        // As the 4D screen: the toast, the sync, the result with the block flags; a block closes the screen.
        customizeViewModel.blockResult.observe(this, EventObserver { blocked: Boolean ->
            AppUtils.showToast(this, if (blocked) R.string.content_blocked else R.string.content_unblocked)
            blockViewModel.shouldBlockSync(if (blocked) 1 else 0)
            finishWithResult(null)
            if (blocked) finish()
        })
    }

    private fun createPage(position: Int): Fragment {
        if (position == 1) {
            return ChargeAnimFragment.newInstance(customizeViewModel.sourceTag, customizeViewModel.thumbUrl)
        }
        return GravityChildFragment().apply {
            arguments = Bundle().apply {
                ActivityScopeUtils.putSourceArg(this, customizeViewModel.sourceTag)
                putString("wallpaper_thumb_url", customizeViewModel.thumbUrl)
            }
        }
    }

    fun isChargeShowPage(): Boolean = binding.pager.currentItem == 1

    /** Shows the selected element's elements in the preview (none for the NONE entry). */
    fun applyGravitySelection() {
        updateElements(gravitySelection.findSelected()?.elements ?: emptyList())
        updateBottomBar()
    }

    fun updateElements(elements: List<Element>) {
        chargeViewModel.elementsData.value = ui.viewmodel.SingleEvent(elements)
    }

    /** The set button: a locked element shown asks for a reward video first. */
    fun updateBottomBar() {
        val locked = !isChargeShowPage() && customizeViewModel.elementsShown && gravitySelection.findSelected()?.lockedByVideo == true
        binding.emptyView.content = getString(
            when {
                isChargeShowPage() -> R.string.set_as_charge_show
                locked -> R.string.customize_free_ad_text
                else -> R.string.set_as_wallpaper
            }
        )
    }

    fun onSetClick() {
        if (isChargeShowPage()) {
            setChargeShow()
            return
        }
        val selected = gravitySelection.findSelected()
        // With the elements hidden (the more icon), the still image is set, as on the 4D screen.
        val shown = customizeViewModel.elementsShown
        if (shown && selected?.lockedByVideo == true) {
            requestVideoUnlock()
            return
        }
        val wallpaper = (if (shown) gravityWallpaper(selected?.elements) else customizeViewModel.currentWallpaper()) ?: return
        // The sheet offers the live gravity wallpaper (its live button) besides the still image.
        val args = WallpaperSourceArgs(
            customizeViewModel.sourceTag, wallpaper, customizeViewModel.sourceName, customizeViewModel.sourceKey,
            selected?.title ?: "none", shown, wallpaper.originType
        )
        AnalyticsEvents.showDialogSafely(SetAsFragment.newInstance(args), supportFragmentManager, tag)
    }

    /** The loaded wallpaper as a gravity wallpaper carrying the chosen elements. */
    private fun gravityWallpaper(elements: List<Element>?): Wallpaper? {
        val base = customizeViewModel.gravityWallpaper ?: return null
        return GravityWallpaper(
            type = 3, sectionItem = base.sectionItem, key = base.key, title = base.title,
            thumbUrl = base.thumbUrl, microThumb = base.microThumb, imageUrl = base.imageUrl,
            gravityImage = base.gravityImage.copy(elements = elements ?: base.gravityImage.elements),
            author = base.author, lock = base.lock, state = base.state,
        ).apply { originType = base.originType }
    }

    /** Plays the selected element's reward video; a granted reward unlocks it. */
    fun requestVideoUnlock() {
        if (gravitySelection.findSelected() == null) return
        customizeViewModel.elementRewardWaiting = true
        customizeViewModel.elementRewardActive = true
        if (!WallpaperUnlockReward.show(this)) {
            AppUtils.showToast(this, R.string.network_error)
            customizeViewModel.resetElementRewardFlags()
        }
    }

    private fun unlockSelected() {
        val item = gravitySelection.findSelected() ?: return
        item.state.unlockedBy = item.lock.type
        gravitySelection.notifyDataSetChanged()
        updateBottomBar()
        lifecycleScope.launch { SaveUnlockItemAction(customizeViewModel, item)() }
    }

    private fun setChargeShow() {
        val resource = chargeViewModel.chargeResource.value
        if (resource == null) {
            Toast.makeText(applicationContext, R.string.wallpaper_set_error_msg, Toast.LENGTH_SHORT).show()
            return
        }
        o_2.chargeShow = resource
        // The power receiver is registered once, so the charge show starts on plug-in.
        if (o_2.powerConnectionReceiver == null) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            filter.priority = Int.MAX_VALUE
            val receiver = PowerConnectionReceiver()
            o_2.powerConnectionReceiver = receiver
            try {
                applicationContext.registerReceiver(receiver, filter)
            } catch (e: Exception) {
            }
        }
        Toast.makeText(applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
        openSetSuccessPage(customizeViewModel.sourceTag, "", "charge")
    }

    /** The success page reads its large arguments from MemoryCache; its result closes this screen. */
    fun openSetSuccessPage(source: String, rateType: String, page: String) {
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        MemoryCache.put("wallpaper_args", WallpaperArgs(source, wallpaper))
        MemoryCache.put("rate_follow_type", rateType)
        MemoryCache.put("nearest_source", page)
        val intent = Intent(this, SetWpSuccessActivity::class.java)
        intent.putExtra("set_success_type", binding.pager.currentItem)
        intent.putExtra("set_success_page", page)
        successLauncher.launch(intent)
    }

    /** Returns the child's extras plus the block flags, always as RESULT_OK. */
    fun finishWithResult(data: Intent?) {
        val result = Intent()
        if (data != null) result.putExtras(data)
        result.putExtra("blocked_resource", customizeViewModel.wallpaperBlocked)
        result.putExtra("blocked_changed", customizeViewModel.wallpaperBlockStateChanged)
        setResult(Activity.RESULT_OK, result)
    }

    /** The information sheet's author: the designer page (TaskDispatcher 13 takes its result). */
    override fun onCoinRequested() {
        val key = customizeViewModel.wallpaperLive.value?.author?.key ?: return
        if (key.isNotBlank()) {
            designerLauncher.launch(Intent(this, DesignerActivity::class.java).putExtra("source", "detail_pop").putExtra("keyTo", key))
        }
    }

    /** The information sheet's block tap: unblocks at once, or asks before blocking. */
    override fun onConfirmed() {
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        if (customizeViewModel.wallpaperBlocked) {
            customizeViewModel.unblockWallpaper(wallpaper.key)
        } else {
            AnalyticsEvents.showDialogSafely(BlockConfirmDialogFragment.newInstance(1), supportFragmentManager, tag)
        }
    }

    /** The information sheet's report tap: logged. */
    override fun onInformationShown() {
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        AnalyticsEvents.logWallpaperReportClick(wallpaper, customizeViewModel.sourceTag)
    }

    /** The block sheet's Block button (its cancel callback, as on the 4D screen). */
    override fun onCancel() {
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        customizeViewModel.blockWallpaper(wallpaper.key)
    }

    /** The block sheet's Report button: the report sheet. */
    override fun onConfirm() {
        val wallpaper = customizeViewModel.wallpaperLive.value ?: return
        AnalyticsEvents.showDialogSafely(ReportDialogFragment.newInstance(customizeViewModel.sourceTag, 0, wallpaper.key), supportFragmentManager, tag)
    }

    override fun onShown() {
    }

    override fun onBackPressed() {
        finishWithResult(null)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (batteryPermissionRequested) {
            batteryPermissionRequested = false
            val ok = SystemUtils.isIgnoringBatteryOptimizations2(applicationContext)
            AnalyticsEvents.logEventNoParams("battery_permission", if (ok) "settings_ok" else "settings_fail")
        }
    }
}
