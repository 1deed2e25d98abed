/*
 * Routes each value from one LiveData to the UI update of a single screen. The integer type fixed
 * at construction chooses both the class that target is cast to and how value is read. Each
 * observer therefore serves exactly one branch, and the caller must pair type with a matching
 * target and value, or the casts throw ClassCastException. Most branches toggle visibility or
 * refill adapters. Type 12 also rebuilds repeating alarms, and it uses the PendingAlarms state
 * that persists across calls.
 */
package app.clicklisteners

import com.tallatro.wallpaper.data.model.Multiple
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.model.toBoxElements
import com.tallatro.wallpaper.notification.LocalNotificationAlarmReceiver
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import screens.ScreenTracker
import app.couple.list.CoupleListFragment
import app.live.child.GravityChildFragment
import app.charge.ChargeListFragment
import app.charge.ui.ChargePacksFragment
import app.category.adapter.CategorySectionAdapter
import app.diy.DiyFontFragment
import com.tallatro.wallpaper.data.model.diy.DiyColor
import app.dialogs.LoadingDialog
import app.feed.MyDiyFragment
import app.feed2.PublishedFragment
import app.feed3.FeedFragment
import app.follow.FollowListFragment
import app.like.WallpaperLikedFragment
import app.notification.PendingAlarms
import c4.DeviceUtils
import app.util2.NotificationUtils
import app.ui.category2.CategoryFragment
import app.analytics.dismissDialogSafely
import app.analytics.AnalyticsEvents.logLikedShow
import app.analytics.showDialogSafely
import app.util.showToast
import app.dispatch.hide
import app.dispatch.show
import ads.SetSuccessPageNative
import ui.viewmodel.SingleEvent
import ui.me.MeFragment
import ui.detail.PhotoDetailFragment
import blocked.BlockedUserFragment

/**
 * Observer that forwards LiveData updates to one of several screens, selected by [type].
 */
class LiveDataObserver(val target: Any, val type: Int) :
    Observer<Any?> {
    /**
     * LiveData calls this on the main thread for each new value. A null value throws in any branch
     * that casts it to a non-null type. Branches 1, 8 and 26 use nullable casts, branch 4 tests
     * the type instead, and branches 5, 6, 11 and 23 ignore the value.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (target as ChargeDetailSingleActivity).apply {
                // This is an unboxing cast, so a null or non-Int balance throws here instead of
                // showing a default.
                binding.coinsEntryLayout.setBalanceNumber(
                    value as Int
                )
            }
            1 -> (target as LuckyActivity).apply {
                // The nullable cast lets a null balance through, and toString then displays the
                // text null; a value of 120 displays as 120.
                luckyBinding.coinsView.setBalanceText(
                    (value as Int?).toString()
                )
            }
            2 -> (target as CoupleWallpaperDetailActivity).apply {
                setOverlayVisible(value as Boolean)
            }
            3 -> (target as CoupleListFragment).apply {
                binding.statusPage.errorVisible = value as Boolean
            }
            4 -> (target as GravityChildFragment).apply {
                // The screen is tracked on every emission, even when the value is not a
                // GravityWallpaper.
                val parentHost = activity
                if (parentHost is ScreenTracker) {
                    parentHost.trackScreen("wallpaper")
                }
                // Only GravityWallpaper values replace boxElements; any other value, including
                // null, leaves the current elements unchanged.
                when (value) {
                    is GravityWallpaper -> {
                        boxElements = value.gravityImage.toBoxElements()
                    }
                }
            }
            5 -> (target as CustomizeLiveActivity).apply {
                // The emitted value is ignored and the wallpaper is read from customizeViewModel.
                // Nothing is pushed while it is unresolved; otherwise chargeViewModel is updated
                // first and then unlockViewModel.
                customizeViewModel.resolvedWallpaper?.let {
                    chargeViewModel.wallpaperData.value = it
                    unlockViewModel.setWallpaper(it)
                }
            }
            6 -> (target as WallpaperDetailActivity).apply {
                updateActionButtons()
            }
            7 -> (target as PhotoDetailFragment).apply {
                val context = requireContext()
                // On low-end devices there is no cross-fade, and the loaded image is kept out of
                // Glide's memory cache.
                val lowEndDevice = DeviceUtils.isLowEndDevice(context)

                Glide.with(context)
                    .load((value as Wallpaper).imageUrl)
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .transition(
                        if (lowEndDevice) GenericTransitionOptions.withNoTransition()
                        else DrawableTransitionOptions.withCrossFade()
                    )
                    .skipMemoryCache(lowEndDevice)
                    .into(binding.previewImage)

                // The mystery view follows the same wallpaper's flag, so it is visible only while
                // hasMysteryAndUnlock is true.
                if ((value as Wallpaper).hasMysteryAndUnlock) {
                    binding.mysteryView.show()
                } else {
                    binding.mysteryView.hide()
                }
            }
            // A null Typeface is accepted and passed straight through to the maker view.
            8 -> (target as DiyBgEditActivity).apply {
                (binding.makerView).setTypeface(value as Typeface?)
            }

            9 -> (target as DiyFontFragment).apply {
                with(colorAdapter) {
                    // This replaces the whole list and redraws every row. Because generics are
                    // erased, the cast does not check the elements, so a wrong element type fails
                    // only later, when an item is read.
                    items.clear()
                    @Suppress("UNCHECKED_CAST")
                    items.addAll(value as List<DiyColor>)
                    notifyDataSetChanged()
                }
            }

            10 -> (target as DiyDetailActivity).apply {
                // True opens a loading dialog and keeps it in adapter, so that a later false
                // dismisses that same dialog. A false that arrives while adapter is null does
                // nothing.
                if (value as Boolean) {
                    LoadingDialog.newInstanceWithText(getString(R.string.loading))
                        .also {
                            adapter = it
                            it.showDialogSafely(supportFragmentManager, TAG)
                        }
                } else {
                    adapter?.dismissDialogSafely()
                }
            }
            // The value is ignored; any emission refreshes the home items.
            11 -> (target as FeedFragment).apply {
                refreshHomeItems()
            }
            12 -> (target as MainActivity).apply {
                @Suppress("UNCHECKED_CAST")
                val tasks = value as List<LocalNotificationTask>
                val context = applicationContext
                // PendingAlarms keeps the tasks scheduled by earlier emissions, shared across
                // observer calls.
                val scheduledTasks = PendingAlarms.pendingTasks
                // Reschedule only when the task list actually changed
                if (tasks != scheduledTasks) {
                    // List equality compares element by element and in order, so an equal list
                    // skips all alarm work. The stored tasks are cleared here but refilled only
                    // when notifications are enabled. While notifications are disabled, every
                    // later emission therefore runs this block again.
                    scheduledTasks.clear()
                    val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    PendingAlarms.cancelAll(manager)
                    val channelName = context.getString(R.string.local_notification_channel_name)
                    val channelDesc = context.getString(R.string.local_notification_channel_desc)
                    // The channel is created before the enabled check, so it exists even when no
                    // alarm is set.
                    NotificationUtils.createNotificationChannel2(context, "local_notification", channelName, channelDesc)
                    if (NotificationUtils.areNotificationsEnabled(context)) {
                        for (task in tasks) {
                            // Types 200, 300 and 400 each map to a broadcast action. Any other
                            // type reaches continue and gets no alarm, yet it is still added to
                            // pendingTasks afterwards.
                            val action = when (task.type) {
                                200 -> "com.walltech.wallpaper.notification.DAILY_REWARD"
                                300 -> "com.walltech.wallpaper.notification.CHECK_IN"
                                400 -> "com.walltech.wallpaper.notification.LUCKY_SPIN"
                                else -> null
                            } ?: continue
                            val intent = Intent(context, LocalNotificationAlarmReceiver::class.java)
                            intent.action = action
                            intent.putExtra("type", task.type)
                            // The task type is the request code, so two tasks of the same type
                            // produce equal PendingIntents, and the later alarm replaces the
                            // earlier one. From API 23 the intent is immutable; older versions use
                            // FLAG_UPDATE_CURRENT, which refreshes the extras of a matching
                            // PendingIntent.
                            val pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
                                PendingIntent.getBroadcast(context, task.type, intent, PendingIntent.FLAG_IMMUTABLE)
                            } else {
                                PendingIntent.getBroadcast(context, task.type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            // Because RTC_WAKEUP is used, triggerTime() is read as wall-clock
                            // milliseconds. The alarm first fires near that time, then roughly
                            // daily, and it can wake the device.
                            manager.setInexactRepeating(
                                AlarmManager.RTC_WAKEUP,
                                task.triggerTime(),
                                AlarmManager.INTERVAL_DAY,
                                pendingIntent
                            )
                            PendingAlarms.pendingIntents.add(pendingIntent)
                        }
                        // Tasks are stored only after scheduling, so the next emission of an equal
                        // list is skipped.
                        PendingAlarms.pendingTasks.addAll(tasks)
                    }
                }
            }
            // Here target is itself the callback, and the value is handed over unchanged as a
            // SingleEvent.
            13 -> (target as (SingleEvent<*>) -> Unit).invoke(
                value as SingleEvent<*>
            )
            14 -> (target as CategoryFragment).apply {
                with(adapter) {
                    // The size is read before clearing so that the removal notice covers the old
                    // rows. For example, 5 old groups and 3 new ones give a removal of (0, 5)
                    // followed by an insertion of (0, 3).
                    val size = groups.size
                    groups.clear()
                    notifyItemRangeRemoved(0, size)
                    @Suppress("UNCHECKED_CAST")
                    groups.addAll(value as List<com.tallatro.wallpaper.data.model.category.CategoryGroup>)
                    notifyItemRangeInserted(0, (value as List<com.tallatro.wallpaper.data.model.category.CategoryGroup>).size)
                }
            }
            15 -> (target as ChargeListFragment).apply {
                // True shows the error state of the status page.
                binding.statusPageView.errorVisible = value as Boolean
            }

            16 -> (target as MeFragment).apply {
                // The list is hidden on every emission whatever the value; the value only drives
                // the refresh spinner.
                binding.recyclerView.visibility = View.GONE
                binding.refreshLayout.isRefreshing = value as Boolean
            }

            17 -> (target as ChargePacksFragment).apply {
                // The two views are kept exclusive: true shows the empty layout and hides the
                // list, and false does the reverse.
                binding.recyclerView.isVisible = !(value as Boolean)
                binding.emptyLayout.isVisible = value as Boolean
            }

            18 -> (target as MyDiyFragment).apply {
                binding.loadingBar.isVisible = value as Boolean
            }


            19 -> (target as WallpaperLikedFragment).apply {
                binding.loadingBar.isVisible = value as Boolean
            }

            20 -> (target as PublishedFragment).apply {
                binding.recyclerView.isVisible = !(value as Boolean)
                binding.emptyLayout.isVisible = value as Boolean
                // This is logged on each emission, with 0 and the fragment's source, whether or
                // not the page is empty.
                logLikedShow(0, source)
            }

            21 -> (target as SettingsActivity).apply {
                with(topAdapter) {
                    @Suppress("UNCHECKED_CAST")
                    submitList(value as List<Multiple>)
                }
            }
            22 -> (target as CategoryContentActivity).apply {
                // Progress and list are exclusive: true shows only the progress bar.
                binding.progress.isVisible = value as Boolean
                binding.listRV.isVisible = !(value as Boolean)
            }
            23 -> (target as SetWpSuccessActivity).apply {
                // The value is ignored. Each emission calls release, then registers adListener,
                // then shows the ad on this activity, in that order.
                with(SetSuccessPageNative) {
                    release()
                    addListener(adListener)
                    show(this@apply)
                }
            }
            24 -> (target as SubscribeActivity).apply {
                // True shows the empty group and hides both the list and the content group.
                binding.emptyGroup.isVisible = value as Boolean
                binding.subsRV.isVisible = !(value as Boolean)
                binding.contentGroup.isVisible = !(value as Boolean)
            }
            25 -> (target as BlockedUserFragment).apply {
                binding.loadingBar.isVisible = value as Boolean
            }
            26 -> (target as FollowListFragment).apply {
                // resetLoading runs before the null check, so it is called on every emission,
                // including a null one.
                adapter.resetLoading()
                @Suppress("UNCHECKED_CAST")
                with((value as Pair<String, Boolean>?)) {
                    // A null pair ends the handling here.
                    if (this == null) return@with
                    // The first element keys both updateRelation and the follow event. A false
                    // second element shows only the failure toast.
                    if (!second) {
                        showToast(R.string.failed)
                    } else {
                        viewModel.updateRelation(first, 2)
                        // The follow event is posted only when this page is not the Following list.
                        if (pageType != "Following") {
                            followViewModel.followEvent.value = Pair(first, true)
                        }
                    }
                }
            }
            else -> (target as UserProfileActivity).apply {
                // Every type outside 0 to 26 is treated as UserProfileActivity, and true shows the
                // progress bar.
                binding.progressBar.isVisible = value as Boolean
            }
        }
    }
}
