/*
 * Abstract adapter for a looping banner. With two or more items it reports loopOffset extra
 * positions, and each adapter position is mapped back to an index in items through
 * PositionUtils.getRealPosition. Binding tags the item view with the data and that index, hands
 * drawing to bindItem and sets a click listener. Subclasses supply the view holders.
 */
package banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultCallback
import cool.wallpapers.themes.widget.icon.background.pack.R
import util.PositionUtils

abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val items: ArrayList<T> = ArrayList()
    var listener: ResultCallback<T>? = null
    var loopOffset = 2


    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T?)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        // The flag passed is true only when loopOffset is exactly 2.
        val actualPosition = PositionUtils.getRealPosition(loopOffset == 2, position, getDataCount())
        val data = items[actualPosition]
        holder.itemView.setTag(R.id.banner_data_key, data)
        holder.itemView.setTag(R.id.banner_pos_key, actualPosition)
        bindItem(holder, items[actualPosition])
        holder.itemView.setOnClickListener(BannerClickListener(this, data, actualPosition))
    }

    /**
     * With 3 items and loopOffset 2 this reports 5. With 1 or 0 items it reports the plain count,
     * so no extra positions are added.
     */
    final override fun getItemCount(): Int = if (getDataCount() > 1) getDataCount() + loopOffset else getDataCount()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createItemViewHolder(parent, viewType)

    fun getDataCount(): Int = items.size

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH
}
