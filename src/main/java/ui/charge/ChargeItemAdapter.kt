/*
 * Binds ChargeItem rows to item_charge views in a RecyclerView. Each thumbnail is loaded with
 * Glide, and overlay views are shown or hidden from the item's selected, unlocked and loading
 * flags. Callers fill the items list directly, and subclasses handle taps by overriding
 * onItemClick, which each holder's click listener calls.
 */
package ui.charge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageGridBinding as ItemChargeBinding
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.charge.ChargeItem
import cool.wallpapers.themes.widget.icon.background.pack.R

open class ChargeItemAdapter : RecyclerView.Adapter<ChargeItemAdapter.ChargeItemViewHolder>() {

    /**
     * Edited directly by callers. getItemCount and onBindViewHolder read it as it stands, so
     * changes only show after the usual notify calls.
     */
    val items = ArrayList<ChargeItem>()

    open fun onItemClick(position: Int) {
    }

    override fun onBindViewHolder(holder: ChargeItemViewHolder, position: Int) {
        val item = items[position]
        // The check compares by reference, so only the INTERNAL object itself gets the bundled
        // drawable. Every other item loads its thumbUrl, with a placeholder shown meanwhile.
        if (item === ChargeItem.INTERNAL) {
            Glide.with(holder.itemView.context)
                .load(R.drawable.p_charge_default)
                .into(holder.binding.relFgImage)
        } else {
            Glide.with(holder.itemView.context)
                .load(item.thumbUrl)
                .placeholder(R.drawable.item_loading_placeholder)
                .into(holder.binding.relFgImage)
        }
        holder.binding.relFg.visibility =
            if (item.selected) View.VISIBLE else View.GONE
        holder.binding.relFgStatus.visibility =
            if (item.unlocked) View.VISIBLE else View.GONE
        // relBg and progressBar both follow loading, so they are always shown and hidden together.
        holder.binding.relBg.visibility =
            if (item.loading) View.VISIBLE else View.GONE
        holder.binding.progressBar.visibility =
            if (item.loading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : ChargeItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_charge, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.loadingBar
        // Each lookup runs only after the previous view was found, and missingId is moved ahead
        // before each one. For example, if selectedIV is absent, the lookups stop with missingId
        // set to R.id.selectedIV.
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingBar)
        if (loadingBar != null) {
            missingId = R.id.loadingIV
            val loadingIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.loadingIV)
            if (loadingIV != null) {
                missingId = R.id.selectedIV
                val selectedIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.selectedIV)
                if (selectedIV != null) {
                    missingId = R.id.thumbIV
                    val thumbIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.thumbIV)
                    if (thumbIV != null) {
                        missingId = R.id.unlockedIV
                        val unlockedIV = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.unlockedIV)
                        if (unlockedIV != null) {
                            // The five views go to the binding constructor positionally, in lookup
                            // order, with the inflated root cast to FrameLayout.
                            val binding = ItemChargeBinding(
                                view as FrameLayout,
                                loadingBar,
                                loadingIV,
                                selectedIV,
                                thumbIV,
                                unlockedIV
                            )
                            return ChargeItemViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that id's resource.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = items.size

    inner class ChargeItemViewHolder(
        val binding: ItemChargeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // bindingAdapterPosition is read at tap time, so it stays current after moves. It is
            // RecyclerView.NO_POSITION if the holder has been unbound.
            itemView.setOnClickListener {
                onItemClick(bindingAdapterPosition)
            }
        }

    }
}
