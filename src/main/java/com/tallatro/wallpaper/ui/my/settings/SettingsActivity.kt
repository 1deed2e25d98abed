/*
 * Shows a settings screen made of three recycler lists and two cards, and turns taps on list
 * entries into actions: a rate dialog, an email, a store page, a blocked-users screen or a web
 * page. inflateBinding builds the view binding. initViews wires the adapters, the toolbar and
 * cardOne. initData connects view-model LiveData to the adapters and sends each adapter's clicks
 * through handleItemClick. The source string stored by initViews is forwarded to the blocked-users
 * screen, and cardOne's visibility follows the login state on every resume.
 */
package com.tallatro.wallpaper.ui.my.settings

import account.UserSession as AccountManager
import app.telemetry.AnalyticsTracker as Analytics
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import app.click.OnItemClickListener
import app.memory.MemoryCache
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.args.WallpaperArgs
import com.tallatro.wallpaper.data.model.my.SettingsItem
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.CardListBinding as ActivitySettingsBinding
import app.analytics.AnalyticsEvents
import app.util.AppUtils as ActivityHelper
import app.rateus.RateUsFragment
import app.settings.SettingsAdapter
import app.settings.SettingsViewModel
import app.util2.SystemUtils
import app.util2.FileUtils

class SettingsActivity : BindingActivity<ViewBinding>() {
    companion object {
        const val NO_VALUE = 0
        /**
         * Runs the action for the entry's type, then logs one settings event; a type with no
         * branch does nothing but is still logged. Example: type 6 starts BlockedActivity with the
         * stored source and logs blocked_click, while type 11 opens the terms page and logs
         * terms_click followed by unKnown, because the second when has no branch for 8 or 11.
         */
        fun handleItemClick(activity: SettingsActivity, item: SettingsItem) {
            when (item.type) {
                // rate us
                1 -> {
                    val args = WallpaperArgs("settings", null)
                    val fragment = RateUsFragment.newInstance(1, args)
                    AnalyticsEvents.showDialogSafely(
                        fragment, activity.supportFragmentManager, activity.TAG
                    )
                }

                // feedback
                3 -> {
                    val email = activity.getString(R.string.feedback_email)
                    val subject = activity.getString(R.string.feedback_subject)
                    val emailApp = SystemUtils.sendEmail(
                        activity, email, subject
                    )
                    // When sendEmail returns false, a long toast reports that no email app was
                    // found instead of failing silently.
                    if (!emailApp) {
                        Toast.makeText(
                            activity, R.string.no_email_app,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // update
                5 -> {
                    val emailApp = SystemUtils.openStorePage(
                        activity, "cool.wallpapers.themes.widget.icon.background.pack", null
                    )
                    // Same pattern as feedback: a false result from openStorePage shows the
                    // cannot_find_play_store toast.
                    if (!emailApp) {
                        Toast.makeText(
                            activity, R.string.cannot_find_play_store,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // blocked users
                6 -> {
                    ActivityHelper.startActivitySafely(activity,
                        Intent(activity, BlockedActivity::class.java).apply {
                            // source is private, but a companion object may read its class's
                            // private members; it holds what initViews read from MemoryCache.
                            putExtra("source", activity.source)
                        })
                }

                // privacy policy
                7 -> {
                    SystemUtils.openUrl(
                        activity,
                        "https://legal-pages.example/privacy_policy"
                    )
                }

                // subscriptions
                8 -> {
                    SystemUtils.openUrl(
                        activity,
                        "https://play.google.com/store/account/subscriptions"
                    )
                }

                // terms of service
                11 -> {
                    Analytics.logEvent("settings", "terms_click", null)
                    SystemUtils.openUrl(
                        activity,
                        "https://legal-pages.example/terms_of_service"
                    )
                }
            }

            // Analytics
            Analytics.logEvent(
                "settings", when (item.type) {
                    1 -> "rate_click"
                    3 -> "feedback_click"
                    5 -> "update_click"
                    6 -> "blocked_click"
                    7 -> "privay_click"
                    else -> "unKnown"
                }, null
            )
        }
    }

    /**
     * Created on first access and scoped to this activity's viewModelStore, so it outlives
     * configuration changes; the factory lambda is used only when the store has no instance yet.
     */
    private val viewModel: SettingsViewModel by ViewModelLazy(
        SettingsViewModel::class,
        { viewModelStore },
        { o_2.viewModelFactory(this) }
    )
    /**
     * Each adapter backs one list, is filled by an initData observer and is read back by position
     * in its own click listener.
     */
    val topAdapter = SettingsAdapter()
    val middleAdapter = SettingsAdapter()
    val bottomAdapter = SettingsAdapter()

    /**
     * Stays empty until initViews loads it, and is sent as the source extra when the blocked-users
     * entry is tapped.
     */
    private var source = ""
    override fun initViews() {
        ActivityHelper.applyStatusBarColor(this)
        source = MemoryCache.getString("source", "")
        (viewBinding as ActivitySettingsBinding).listOne.adapter = topAdapter
        (viewBinding as ActivitySettingsBinding).listTwo.adapter = middleAdapter
        (viewBinding as ActivitySettingsBinding).listThree.adapter = bottomAdapter
        (viewBinding as ActivitySettingsBinding).toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // cardOne gets a throttled click listener built with this activity and 0; its visibility
        // is handled separately by updateLogoutVisibility.
        FileUtils.setThrottledClickListener(
            (viewBinding as ActivitySettingsBinding).cardOne,
            app.settings.ClickListener(this, 0)
        )
    }

    /**
     * Inflates the layout without a parent and checks each required child in a nested chain, so
     * the first missing one ends it; id always holds the view currently being looked for, so the
     * error names exactly that view.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        var id = R.id.card_logout
        val cardLogout = ViewBindings.findChildViewById<CardView>(view, R.id.card_logout)
        if (cardLogout != null) {
            id = R.id.recycler_list1
            val recyclerList1 = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list1)
            if (recyclerList1 != null) {
                id = R.id.recycler_list2
                val recyclerList2 = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list2)
                if (recyclerList2 != null) {
                    id = R.id.recycler_list3
                    val recyclerList3 = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list3)
                    if (recyclerList3 != null) {
                        id = R.id.snsCard
                        val snsCard = ViewBindings.findChildViewById<CardView>(view, R.id.snsCard)
                        if (snsCard != null) {
                            id = R.id.snsPagesRV
                            val snsPagesRV = ViewBindings.findChildViewById<RecyclerView>(view, R.id.snsPagesRV)
                            if (snsPagesRV != null) {
                                id = R.id.tool_bar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
                                if (toolbar != null) {
                                    id = R.id.tv_logout
                                    // tv_logout only has to exist; it is not passed to the
                                    // binding.
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_logout) != null) {
                                        // The root is cast to LinearLayout, so any other root type
                                        // makes this cast throw.
                                        return ActivitySettingsBinding(
                                            view as LinearLayout, cardLogout, recyclerList1, recyclerList2,
                                            recyclerList3, snsCard, snsPagesRV, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * cardOne is visible while isLogin() is true and GONE otherwise, so it takes no layout space
     * when the user is logged out.
     */
    fun updateLogoutVisibility() {
        (viewBinding as ActivitySettingsBinding).cardOne.visibility = if (AccountManager.isLogin()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The close event is logged after super for both the system back action and the toolbar
     * navigation button, which calls this method.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsEvents.logEventNoParams("settings", "close")
    }

    /**
     * Checked again on every resume, so a login or logout done on another screen is shown on
     * return.
     */
    override fun onResume() {
        super.onResume()
        updateLogoutVisibility()
    }

    override fun initData() {
        // Each list observer replaces its adapter's list with the latest emission, and all three
        // click listeners apply the same filter before calling handleItemClick.
        viewModel.aboutItems.observe(this) { items ->
            topAdapter.submitList(items)
        }
        topAdapter.clickListener = OnItemClickListener { _, position ->
            val obj = topAdapter.getMultipleItem(position)
            // view type 3 is not a clickable settings entry
            if (obj.viewType == 3) return@OnItemClickListener
            // Entries that are not a SettingsItem are ignored instead of failing a cast.
            val item = obj as? SettingsItem ?: return@OnItemClickListener
            handleItemClick(this, item)
        }

        viewModel.items1.observe(this) { items ->
            middleAdapter.submitList(items)
        }
        middleAdapter.clickListener = OnItemClickListener { _, position ->
            val obj = middleAdapter.getMultipleItem(position)
            if (obj.viewType == 3) return@OnItemClickListener
            val item = obj as? SettingsItem ?: return@OnItemClickListener
            handleItemClick(this, item)
        }


        viewModel.items2.observe(this) { items ->
            bottomAdapter.submitList(items)
        }
        bottomAdapter.clickListener = OnItemClickListener { _, position ->
            val obj = bottomAdapter.getMultipleItem(position)
            if (obj.viewType == 3) return@OnItemClickListener
            val item = obj as? SettingsItem ?: return@OnItemClickListener
            handleItemClick(this, item)
        }


        // cardTwo is hidden when the page list is null or empty and shown otherwise; the list
        // content itself is not used here.
        viewModel.snsPages.observe(this) {
            (viewBinding as ActivitySettingsBinding).cardTwo.visibility =
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
