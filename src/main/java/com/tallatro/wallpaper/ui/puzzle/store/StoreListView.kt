/*
 * Shows one store type's items in a vertical RecyclerView built in code, one TextView row per item
 * with its amount and price. setItems and setCurrentUserCoin replace the state the adapter reads
 * and redraw every row. A row tap reports the store type and the row's position through
 * onItemClick.
 */
package com.tallatro.wallpaper.ui.puzzle.store

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.data.model.puzzle.StoreItem

/**
 * One page of the puzzle props store: the items of one store type (1 hints, 2 lives), each with
 * its amount and coin price. An item the user's coins can't pay for is dimmed.
 */
class StoreListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Passed back with every click, so the listener knows which store page was tapped.
     */
    var storeType: Int = 1
    val storeItems = ArrayList<StoreItem>()
    /**
     * Called with (storeType, position) when a row is tapped.
     */
    var onItemClick: ((Int, Int) -> Unit)? = null
    /**
     * Starts at 0, so every item with a positive price is grey until the coin count is set.
     */
    private var userCoin = 0
    val adapter = ItemAdapter()

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setItems(storeType: Int, items: List<StoreItem>?) {
        this.storeType = storeType
        storeItems.clear()
        // A null list leaves the page empty.
        items?.let { storeItems.addAll(it) }
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    fun setCurrentUserCoin(coin: Int) {
        userCoin = coin
        adapter.notifyDataSetChanged()
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                gravity = Gravity.CENTER_VERTICAL
                // Rows are at least 48 dp tall.
                minHeight = (48 * resources.displayMetrics.density).toInt()
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = storeItems[position]
            val text = holder.itemView as TextView
            // A loading item shows "..." instead of its price, for example "x5  ..." rather than
            // "x5  120".
            text.text = if (item.loading) "x${item.amount}  ..." else "x${item.amount}  ${item.price}"
            // Grey only when the price is above the coins. A price of 120 with 100 coins is grey;
            // 100 with 100 is black.
            text.setTextColor(if (item.price > userCoin) Color.GRAY else Color.BLACK)
            text.setOnClickListener {
                // The position is read at tap time, so it follows later list changes. For a row
                // already removed it is RecyclerView.NO_POSITION (-1).
                onItemClick?.invoke(storeType, holder.bindingAdapterPosition)
            }
        }

        /**
         * The row count comes straight from storeItems, which setItems replaces.
         */
        override fun getItemCount(): Int = storeItems.size
    }
}
