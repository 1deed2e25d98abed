/*
 * Lists subscription plans as single text rows and tracks which one is selected. submitList copies
 * the plans into the adapter's own list. A tap moves selectedIndex and redraws every row. Binding
 * builds each row's text from the plan's period and price, and picks the start icon and background
 * by whether the row is selected.
 */
package app.ui.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding
import com.tallatro.wallpaper.ui.subscribe.Subs
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * Adapter for displaying subscription plans.
 */
class SubscribeAdapter(
    private val viewModel: SubscriptionViewModel,
) : RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder>() {

    val list = ArrayList<Subs>()
    /**
     * Starts at 0, so the first plan shows as selected. submitList does not reset it.
     */
    var selectedIndex = 0

    override fun getItemCount(): Int = list.size

    fun submitList(items: List<Subs>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
        val viewHolder = SubscribeViewHolder.create(parent)
        viewHolder.itemView.setOnClickListener {
            // The position is read at tap time because holders are reused for different rows.
            // Tapping the row that is already selected does nothing.
            val position = viewHolder.adapterPosition
            if (selectedIndex == position) return@setOnClickListener
            selectedIndex = position
            // A full refresh redraws both the old and the new selected rows.
            notifyDataSetChanged()
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: SubscribeViewHolder, position: Int) {
        val subs = list[position]
        val isCurrentSelection = selectedIndex == position

        val subscriptionIndicatorDrawable = if (isCurrentSelection) {
            2131231382
        } else {
            2131231381
        }

        val subscriptionItemBackground = if (isCurrentSelection) {
            R.drawable.bg_subscribe_item_selected
        } else {
            R.drawable.bg_subscribe_item_normal
        }

        val context = holder.itemView.context

        // Periods 1 to 4 map to weekly, monthly, quarterly and yearly wording. Any other value
        // leaves both period parts blank in the sentence.
        val periodText = when (subs.period) {
            1 -> context.getString(R.string.weekly)
            2 -> context.getString(R.string.monthly)
            3 -> context.getString(R.string.quarter)
            4 -> context.getString(R.string.yearly)
            else -> ""
        }

        val periodUnit = when (subs.period) {
            1 -> context.getString(R.string.week)
            2 -> context.getString(R.string.month)
            3 -> context.getString(R.string.quarterly)
            4 -> context.getString(R.string.year)
            else -> ""
        }

        // The arguments fill subscribe_plan as period name, then price, then period unit. For
        // example, period 2 gives the monthly name and the month unit.
        val subscriptionText = context.getString(
            R.string.subscribe_plan,
            periodText,
            subs.price,
            periodUnit,
        )

        holder.binding.subtitleText.text = subscriptionText

        // The chosen icon goes on the start side, which follows layout direction, with no
        // drawables on the other sides.
        holder.binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            subscriptionIndicatorDrawable,
            0,
            0,
            0,
        )

        holder.binding.subtitleText.setBackgroundResource(subscriptionItemBackground)
    }

    class SubscribeViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.titleText) {
        companion object {
            /**
             * Creates a new [SubscribeViewHolder] instance.
             * It can be used to create a new view holder in the RecyclerView adapter's onCreateViewHolder method.
             *
             * @param parent The parent view group.
             * @return A new `SubscribeViewHolder`.
             */
            fun create(parent: ViewGroup): SubscribeViewHolder {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.subscribe_item, parent, false)
                // The inflated root must be a TextView, and it serves as both binding fields, so
                // titleText is also the holder's itemView.
                return SubscribeViewHolder(TextPairBinding(view as TextView, view))
            }
        }
    }
}
