/*
 * Feeds a coins-center RecyclerView from CoinsItem values, turning each item subtype into a layout
 * id, each layout id into a holder, and each holder into a bind step. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on these pairings, because binding casts
 * getItem(position) to the subtype its holder kind implies. Data-bound rows share the adapter's
 * lifecycleOwner and viewModel, the two native ad rows are filled from ad objects carried by their
 * items, and the rest take titles and coin values from items.
 */
package coin.task.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinding2 as CoinCenterVipTaskBinding
import app.binding.NativeAdCardBinding as CoinsCenterNativeAdBinding
import app.binding.CardPairBinding as CoinsCenterNativeAdMaxBinding
import app.binding.JalroNixBinding
import app.binding.WallpaperItemBinding2 as DailyCheckInBinding
import app.binding.ConstraintRootBinding as ItemLuckySpinBinding
import app.binding.ViewModelBinding as WatchAdBinding
import app.clicklisteners.ClickDispatcher
import app.coins.CoinsItem
import app.coins.NativeAdItem
import app.coins.AdMobNativeAdItem
import app.coins.CoinsCenterViewModel
import app.coins.TaskSection
import app.coins.TitleItem
import app.coins.DividerItem
import app.coins.LoadingItem
import app.coins.TaskDiffCallback
import app.coins.HeaderItem
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallatro.wallpaper.data.model.coin.Task
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.diy.holders.BadgeHolder
import app.diy.holders.CounterHolder
import app.diy.holders.LoadingHolder
import app.diy.holders.LockHolder
import app.diy.holders.PlaceholderHolder
import app.diy.holders.StickerTabHolder
import app.diy.holders.ThumbnailHolder
import androidx.viewbinding.ViewBindings as ViewLookup
import java.util.Objects

/**
 * List updates arrive through ListAdapter's submitList and are diffed with TaskDiffCallback; the
 * owner and view model passed here are reused by every bind.
 */
class CoinsCenterAdapter(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CoinsCenterViewModel
) : ListAdapter<CoinsItem, RecyclerView.ViewHolder>(TaskDiffCallback) {

    /**
     * Layout ids serve as view types, so onCreateViewHolder switches on them directly; for example
     * a TitleItem yields R.layout.daily_check_in, which creates a LoadingHolder that binds from a
     * TitleItem.
     */
    override fun getItemViewType(position: Int): Int {
        // As an expression, this when must cover every CoinsItem subtype. A new subtype
        // needs a layout here and a branch in onCreateViewHolder.
        return when (getItem(position)) {
            is LoadingItem -> R.layout.coin_center_vip_task
            is TaskSection -> R.layout.continuous_check_in
            is AdMobNativeAdItem -> R.layout.coins_center_native_ad
            is NativeAdItem -> R.layout.coins_center_native_ad_max
            is HeaderItem -> R.layout.watch_ad
            is TitleItem -> R.layout.daily_check_in
            is DividerItem -> R.layout.item_lucky_spin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.coin_center_vip_task -> {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row itself; the cast
                // throws ClassCastException if the layout generates a different binding class, and
                // the other DataBindingUtil branches follow the same pattern.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.coin_center_vip_task, parent, false
                ) as CoinCenterVipTaskBinding
                BadgeHolder(binding)
            }
            R.layout.coins_center_native_ad -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.coins_center_native_ad, parent, false)
                // ID view, которое проверяется последним, — для сообщения об ошибке
                var missingId = R.id.adBody
                // missingId advances before each lookup, so the exception names the first absent
                // view: with adBody and adCta present but adHeadline absent, the message ends with
                // the full resource name of adHeadline.
                val adBody = ViewLookup.findChildViewById(view, R.id.adBody) as TextView?
                if (adBody != null) {
                    missingId = R.id.adCta
                    val adCta = ViewLookup.findChildViewById(view, R.id.adCta) as TextView?
                    if (adCta != null) {
                        missingId = R.id.adHeadline
                        val adHeadline = ViewLookup.findChildViewById(view, R.id.adHeadline) as TextView?
                        if (adHeadline != null) {
                            missingId = R.id.adIcon
                            val adIcon = ViewLookup.findChildViewById(view, R.id.adIcon) as ImageView?
                            if (adIcon != null) {
                                // The root is cast before adView is looked up, so a root that is
                                // not a CardView fails with ClassCastException instead of the
                                // missing-view message.
                                val root = view as CardView
                                missingId = R.id.adView
                                val adView = ViewLookup.findChildViewById(view, R.id.adView) as NativeAdView?
                                if (adView != null) {
                                    val binding = CoinsCenterNativeAdBinding(
                                        root, adBody, adCta, adHeadline, adIcon, adView
                                    )
                                    return ThumbnailHolder(binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            R.layout.coins_center_native_ad_max -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.coins_center_native_ad_max, parent, false)
                // Only the root is needed here: the same CardView goes in as both binding
                // arguments, and any other root type throws ClassCastException.
                Objects.requireNonNull(view, "rootView")
                val cardView = view as CardView
                PlaceholderHolder(CoinsCenterNativeAdMaxBinding(cardView, cardView))
            }
            R.layout.continuous_check_in -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.continuous_check_in, parent, false
                ) as JalroNixBinding
                LockHolder(binding)
            }
            R.layout.daily_check_in -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.daily_check_in, parent, false
                ) as DailyCheckInBinding
                LoadingHolder(binding)
            }
            R.layout.watch_ad -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.watch_ad, parent, false
                ) as WatchAdBinding
                CounterHolder(binding)
            }
            else -> {
                // Every view type not matched above, not just R.layout.item_lucky_spin, inflates
                // this layout.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_lucky_spin, parent, false)
                // iv_lucky_action and then iv_lucky_logo are only checked for presence, with
                // missingId naming the first one absent; the binding receives just the root, cast
                // to ConstraintLayout.
                var missingId = R.id.iv_lucky_action
                if ((ViewLookup.findChildViewById(view, R.id.iv_lucky_action) as AppCompatImageView?) != null) {
                    missingId = R.id.iv_lucky_logo
                    if ((ViewLookup.findChildViewById(view, R.id.iv_lucky_logo) as AppCompatImageView?) != null) {
                        return StickerTabHolder(ItemLuckySpinBinding(view as ConstraintLayout))
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, and each branch that reads getItem casts to the subtype
        // paired with that holder in getItemViewType, so a mismatch throws ClassCastException;
        // BadgeHolder and StickerTabHolder rows never read their item.
        when (holder) {
            is BadgeHolder -> {
                // setLifecycleOwner lets LiveData expressions in the binding follow the owner's
                // lifecycle, and executePendingBindings applies them now rather than on the next
                // frame, so a recycled row does not show stale values.
                holder.binding.setLifecycleOwner(lifecycleOwner)
                holder.binding.setViewModel(viewModel)
                holder.binding.executePendingBindings()
            }
            is ThumbnailHolder -> {
                val nativeAd: NativeAd = (getItem(position) as AdMobNativeAdItem).nativeAd
                val adView: NativeAdView = holder.binding.adView
                // Asset views are registered and filled before setNativeAd, which comes last so
                // the ad is attached to an already populated view.
                adView.headlineView = holder.binding.adHeadline
                adView.bodyView = holder.binding.adBody
                adView.callToActionView = holder.binding.adCta
                adView.iconView = holder.binding.adIcon
                holder.binding.adHeadline.text = nativeAd.headline
                holder.binding.adCta.text = nativeAd.callToAction
                // Visibility is set in both branches because holders are recycled: a row that hid
                // the body for one ad must show it again for the next ad that has one.
                if (nativeAd.body == null) {
                    holder.binding.adBody.visibility = View.GONE
                } else {
                    holder.binding.adBody.visibility = View.VISIBLE
                    holder.binding.adBody.text = nativeAd.body
                }
                val icon: NativeAd.Image? = nativeAd.icon
                if (icon == null) {
                    holder.binding.adIcon.visibility = View.GONE
                } else {
                    holder.binding.adIcon.setImageDrawable(icon.drawable)
                    holder.binding.adIcon.visibility = View.VISIBLE
                }
                adView.setNativeAd(nativeAd)
            }
            is PlaceholderHolder -> {
                val ad = (getItem(position) as NativeAdItem).nativeAd
                val adLayout: CardView = holder.binding.firstCard
                // A view can have only one parent and ad.view may still sit in another card from
                // an earlier bind; addView throws IllegalStateException for a view that already
                // has a parent, so it is detached first.
                val adParent: ViewParent? = ad.view.parent
                if (adParent != null && adParent is ViewGroup) {
                    adParent.removeView(ad.view)
                }
                adLayout.removeAllViews()
                adLayout.addView(ad.view)
                ad.view.visibility = View.VISIBLE
                adLayout.visibility = View.VISIBLE
            }
            is LockHolder -> {
                val item = getItem(position) as TaskSection
                holder.binding.setLifecycleOwner(lifecycleOwner)
                holder.binding.setViewModel(viewModel)
                // Each bind creates a new SubTaskAdapter, so nested adapter state does not carry
                // over from an earlier bind; null subtasks are dropped, e.g. [a, null, b] shows
                // two rows.
                val taskAdapter = SubTaskAdapter()
                val tasks: List<Task> = item.subTasks.filterNotNull()
                taskAdapter.tasks.clear()
                taskAdapter.tasks.addAll(tasks)
                taskAdapter.notifyDataSetChanged()
                holder.binding.checkInRecycler.adapter = taskAdapter
                holder.binding.executePendingBindings()
                holder.binding.checkInTitle.text = item.title
            }
            is CounterHolder -> {
                val item = getItem(position) as HeaderItem
                holder.binding.setLifecycleOwner(lifecycleOwner)
                holder.binding.setViewModel(viewModel)
                holder.binding.executePendingBindings()
                holder.binding.titleText.text = item.title
                val valueText: TextView = holder.binding.subtitleText
                // The coin value is read from viewModel once per bind, so this text changes only
                // when the row is bound again.
                valueText.text = valueText.context.getString(R.string.value, viewModel.getNextAdCoins())
            }
            is LoadingHolder -> {
                val item = getItem(position) as TitleItem
                holder.binding.setLifecycleOwner(lifecycleOwner)
                holder.binding.setPageState(viewModel)
                holder.binding.executePendingBindings()
                holder.binding.titleText.text = item.title
                val valueText: TextView = holder.binding.subtitleText
                // Unlike the header row, the coin figure here comes from the item rather than the
                // view model.
                valueText.text = valueText.context.getString(R.string.value, item.coins)
            }
            is StickerTabHolder -> {
                holder.viewModel = viewModel
                // The listener is replaced on every bind, and ClickDispatcher receives the holder
                // whose viewModel was just assigned.
                holder.binding.root.setOnClickListener(ClickDispatcher(holder, 6))
            }
        }
    }
}
