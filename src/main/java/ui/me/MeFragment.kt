/*
 * Drives the "me" tab: a swipe-refreshable list fed by MeTabViewModel and drawn by MeAdapter,
 * whose position and group callbacks route taps to profile, subscription, detail and collection
 * screens. Data flows one way: loadData runs on pull-to-refresh or on the app-wide refresh event,
 * then the multiples LiveData hands the new list to the adapter, while failed only stops the
 * spinner. Click handlers look wallpapers up in adapter.currentList, so they act on whatever list
 * was last submitted. Several launches store "source" in MemoryCache just before starting the
 * activity, and some go through this fragment's result launchers instead of a plain start.
 */
package ui.me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.binding.ListRefreshBinding as FragmentMeBinding
import app.click.BindingFragment
import app.common.EventLogger
import events.AppEvents
import app.common.putSource
import app.analytics.ActivityScopeUtils
import app.analytics.openDetail
import app.dispatch.ViewUtils
import navigation.openSource
import app.login.DefaultLoginCallback
import ui.me.LoginState
import app.login.checkLogin
import app.memory.MemoryCache
import compat.ColorUtils
import app.util.AppUtils
import app.util2.FileUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.model.me.MeWallpaperGroup
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.user.follow.FollowActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

class MeFragment : BindingFragment<FragmentMeBinding>() {
    companion object

    /**
     * The ViewModel is scoped to this fragment, so it outlives view recreation and keeps its
     * LiveData across configuration changes.
     */
    val viewModel: MeTabViewModel by viewModels { com.facebook.appevents.o_2.viewModelFactory(this) }
    /**
     * Created with the fragment rather than the view, so the same adapter and its callbacks are
     * reused when the view is rebuilt.
     */
    val adapter = MeAdapter()

    /**
     * Result launchers must be registered while the fragment is being constructed, which is why
     * all three are property initializers; their callbacks are empty, so results are ignored.
     */
    val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    val wallpaperDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    val diyDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Installs the refresh trigger, the adapter callbacks and the LiveData observers, all bound to
     * viewLifecycleOwner so they stop when the view is destroyed.
     */
    override fun initViews() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }
        // Only positions 10, 12, 13 and 14 react; any other position is ignored.
        adapter.onPositionSelected = { position ->
            val activity = requireActivity()
            when (position) {
                10 -> {
                    openSource(activity, "me", null)
                }

                12 -> {
                    SubscribeActivity.start(activity, "me")
                }

                13 -> {
                    // When not logged in, position 13 does nothing at all, with no login prompt.
                    if (LoginState.isLogin) {
                        AnalyticsEvents.logEvent("user_edit", "button_click", null)
                        val intent = Intent(activity, UserProfileActivity::class.java)
                        MemoryCache.put("source", "me")
                        AppUtils.startActivitySafely(activity, intent)
                    }
                }

                14 -> {
                    // Runs the same profile-opening steps as position 13, but packaged as a
                    // callback and handed to checkLogin under the "sign_in" tag together with
                    // DefaultLoginCallback.
                    val openProfile = OpenProfileAction(activity)
                    checkLogin(requireActivity(), "sign_in", DefaultLoginCallback, openProfile)
                }
            }
        }
        adapter.groupListener = object : WallpaperActionListener {
            // Resolves the tapped wallpaper from the group of the given type in the current list,
            // then picks a screen by group type.
            override fun onGroupClick(wallpaperType: String, position: Int) {
                val group = adapter.currentList.find {
                    it is MeWallpaperGroup && it.groupType == wallpaperType
                }
                // getOrNull yields null both when no group of that type exists and when position
                // is past the end, so a stale position opens nothing.
                val wallpaper = (group as? MeWallpaperGroup)?.wallpapers?.getOrNull(position)
                if (wallpaper != null) {
                    when (wallpaperType) {
                        "Diy" -> {
                            if (wallpaper is DiyWallpaper) {
                                // A pending DIY wallpaper opens no detail screen, yet the diy
                                // click is still logged below.
                                if (!wallpaper.isPendingState()) {
                                    DiyDetailActivity.start(requireActivity(), "main", wallpaper)
                                }
                                AnalyticsEvents.logEvent("diy", "w_click", null)
                            }
                        }

                        "SavedChargePacks" -> {
                            if (wallpaper is ChargePackItem) {
                                val activity = requireActivity()
                                // A section item whose layout is 4 opens the single-item charge
                                // detail; any other layout value opens the regular charge detail.
                                val activityClass = if (wallpaper.requireSectionItem().layout == 4) {
                                    ChargeDetailSingleActivity::class.java
                                } else {
                                    ChargeDetailActivity::class.java
                                }
                                val intent = Intent(activity, activityClass).apply {
                                    putExtra("charge_pack_item", wallpaper)
                                }
                                startActivity(intent)
                            }
                        }

                        "Publish" -> {
                            when (wallpaper) {
                                is ItemWallpaper -> {
                                    // ItemWallpaper entries carry only a key, so the intent is
                                    // built from the key and sent through diyDetailLauncher, while
                                    // a full DiyWallpaper is passed to start directly.
                                    val intent = DiyDetailActivity.createIntent(requireActivity(), "main", wallpaper.key)
                                    diyDetailLauncher.tryLaunch(intent)
                                }

                                is DiyWallpaper -> {
                                    DiyDetailActivity.start(requireActivity(), "main", wallpaper)
                                }
                            }
                        }

                        "DorriLorWallpapers" -> {
                            if (wallpaper is CoupleWallpaper) {
                                val activity = requireActivity()
                                val intent = Intent(activity, CoupleWallpaperDetailActivity::class.java).apply {
                                    putExtra("couple_wallpaper", wallpaper)
                                }
                                startActivity(intent)
                            }
                        }

                        else -> {
                            // Only Wallpaper and ItemWallpaper have a key here; any other type
                            // leaves key null and nothing is opened or logged.
                            val key = when (wallpaper) {
                                is Wallpaper -> wallpaper.key
                                is ItemWallpaper -> wallpaper.key
                                else -> null
                            }
                            if (key != null) {
                                // openDetail gets two launch paths, both bound to this fragment:
                                // one opens WallpaperDetailActivity by key, the other sends an
                                // intent through previewLauncher.
                                ActivityScopeUtils.openDetail(
                                    requireActivity(),
                                    "main",
                                    wallpaper,
                                    OpenWallpaperDetailAction(this@MeFragment, key),
                                    LaunchIntentConsumer(this@MeFragment)
                                )
                                // Only "Liked" maps to "liked"; "Saved" and any other type
                                // reaching this branch log as "saved".
                                val source = if (wallpaperType == "Liked") {
                                    "liked"
                                } else {
                                    "saved"
                                }
                                val extras = Bundle().apply { putString("source", source) }
                                // ItemWallpaper clicks add the fields from
                                // buildItemWallpaperBundle to the extras built from source.
                                if (wallpaper is ItemWallpaper) {
                                    extras.putAll(ViewUtils.buildItemWallpaperBundle(wallpaper, source))
                                }
                                AnalyticsEvents.logEvent(source, "w_click", extras)
                            }
                        }
                    }
                }
                // Logged on every publish group click, even when no wallpaper was
                // found.
                if (wallpaperType == "Publish") {
                    AnalyticsEvents.logEvent("published", "w_click", null)
                }
            }

            // Handles taps on a group header rather than on a single wallpaper.
            override fun onWallpaperTypeClick(wallpaperType: String) {
                when (wallpaperType) {
                    "Diy" -> {
                        openObreVel()
                    }

                    "Publish" -> {
                        // The "Publish" header checks the Diy group, not the Publish group, to
                        // choose its target.
                        val diyGroup = adapter.currentList.find {
                            it is MeWallpaperGroup && it.groupType == "Diy"
                        } as? MeWallpaperGroup
                        // A missing Diy group counts as 0; for example, a count of 3 opens
                        // MyWallpaperActivity preselected on Diy, while 0 falls back to
                        // openObreVel.
                        if ((diyGroup?.isRealityCount() ?: 0) > 0) {
                            val intent = Intent(requireActivity(), MyWallpaperActivity::class.java).apply {
                                putSource("me")
                                putExtra("my_wallpaper_select", "Diy")
                            }
                            AppUtils.startActivitySafely(requireActivity(), intent)
                            // Both paths log the "diy" type click, so the event name does not
                            // depend on which screen opened.
                            EventLogger.logWallpaperTypeClick("diy")
                        } else {
                            // openObreVel logs "diy" itself.
                            openObreVel()
                        }
                    }

                    "SavedChargePacks" -> {
                        (activity as? MainActivity)?.selectTab(1, false)
                    }

                    "DorriLorWallpapers" -> {
                        (activity as? MainActivity)?.selectTab(2, false)
                    }

                    else -> {
                        (activity as? MainActivity)?.selectTab(0, false)
                        // Tab switches take effect only when the host activity is MainActivity;
                        // any other host makes these branches no-ops apart from this log.
                        EventLogger.logWallpaperTypeClick(if (wallpaperType == "Liked") "liked" else "saved")
                    }
                }
            }

            override fun onWallpaperTypeLongClick(wallpaperType: String) {
                // The five known types pass through unchanged; any other value opens
                // MyWallpaperActivity on the Diy tab.
                val type = when (wallpaperType) {
                    "Liked" -> "Liked"
                    "Saved" -> "Saved"
                    "SavedChargePacks" -> "SavedChargePacks"
                    "Publish" -> "Publish"
                    "DorriLorWallpapers" -> "DorriLorWallpapers"
                    else -> "Diy"
                }
                val intent = Intent(requireActivity(), MyWallpaperActivity::class.java).apply {
                    // Long clicks tag the source "main", whereas the header-tap path above tags it
                    // "me".
                    putSource("main")
                    putExtra("my_wallpaper_select", type)
                }
                AppUtils.startActivitySafely(requireActivity(), intent)
                // Only Liked, Saved and Publish get their own event key; every other type,
                // including SavedChargePacks and DorriLorWallpapers, is logged as "diy".
                val eventKey = when (wallpaperType) {
                    "Liked" -> "liked"
                    "Saved" -> "saved"
                    "Publish" -> "published"
                    else -> "diy"
                }
                AnalyticsEvents.logEvent(eventKey, "more_click", null)
            }
        }
        // Both failure and success clear the refresh spinner, so a pull-to-refresh never stays
        // spinning once either LiveData emits.
        viewModel.failed.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.multiples.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            // submitList replaces currentList, which the click handlers above read to resolve
            // wallpapers.
            adapter.submitList(it)
        }
        AppEvents.refreshEvent.observe(viewLifecycleOwner) {
            viewModel.loadData()
        }
        // Refreshes the login-dependent image and lets the adapter redraw login-dependent rows
        // whenever login status changes.
        LoginState.loggedInStatus.observe(viewLifecycleOwner) {
            binding.backImage.isVisible = LoginState.isLogin
            adapter.loginStatusChanged()
        }
    }

    /**
     * Sets up the spinner color, the two toolbar image clicks and the vertical list; the list only
     * gets the adapter here, while data arrives through the observers set in initViews.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val swipeRefresh = binding.refreshLayout
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(swipeRefresh.context, R.color.app_main_color))
        // A throttled listener, so rapid repeated taps do not open several FollowActivity screens.
        FileUtils.setThrottledClickListener(binding.backImage) {
            AppUtils.startActivitySafely(requireActivity(), Intent(requireActivity(), FollowActivity::class.java).apply { putSource("me") })
        }
        binding.menuImage.setOnClickListener {
            // The "me" source is stored before SettingsActivity starts, so it is in place when
            // that screen reads it.
            MemoryCache.put("source", "me")
            AppUtils.startActivitySafely(requireActivity(), Intent(requireActivity(), SettingsActivity::class.java))
        }
        val recyclerList = binding.recyclerView
        recyclerList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerList.adapter = adapter
    }

    /**
     * Runs each time the tab becomes visible: applies this fragment's status bar color and logs
     * the show event.
     */
    override fun onShown() {
        AppUtils.applyStatusBarColor(this)
        val activitySource = AppUtils.activitySource
        // Clearing activitySource right after reading it attributes the source to one show only;
        // later shows log an empty source until something sets it again.
        AppUtils.activitySource = ""
        AnalyticsEvents.logEvent("main_me", "show", activitySource)
    }

    // Binds the views of fragment_me, failing with the id of the first missing view.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMeBinding {
        val view = inflater.inflate(R.layout.fragment_me, container, false)
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was absent; for example, if iv_settings is missing it still holds R.id.iv_settings
        // when the throw runs.
        var missingId = R.id.iv_follow
        val ivFollow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_follow)
        if (ivFollow != null) {
            missingId = R.id.iv_settings
            val ivSettings = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_settings)
            if (ivSettings != null) {
                missingId = R.id.ll_me_title
                // ll_me_title must exist for binding to succeed, but it is not passed to the
                // binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_me_title) != null) {
                    missingId = R.id.recycler_list
                    val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
                    if (recyclerList != null) {
                        missingId = R.id.swipeRefresh
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefresh)
                        if (swipeRefresh != null) {
                            // The inflated root is cast to ConstraintLayout, so fragment_me must
                            // have that root type.
                            return FragmentMeBinding(view as ConstraintLayout, ivFollow, ivSettings, recyclerList, swipeRefresh)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shared by the Diy header tap and the empty-Diy fallback of the Publish header, and logs the
     * "diy" type click itself.
     */
    fun openObreVel() {
        val activity = requireActivity()
        val intent = Intent(activity, ObreVelActivity::class.java)
        // Sets the MemoryCache source before the launch so it is present when ObreVelActivity
        // starts.
        MemoryCache.put("source", "me")
        AppUtils.startActivitySafely(activity, intent)
        EventLogger.logWallpaperTypeClick("diy")
    }

    /**
     * Reapplies login-based visibility on every resume, covering login changes made while another
     * screen was in front.
     */
    override fun onResume() {
        super.onResume()
        binding.backImage.isVisible = LoginState.isLogin
    }

    override fun onStart() {
        super.onStart()
        // Rebinds only the first item whose viewType is 1; indexOfFirst returns -1 when there is
        // none, which the check below skips.
        val index = adapter.currentList.indexOfFirst { it.viewType == 1 }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }
}
