/*
 * Base RecyclerView adapter that keeps its rows in a public ArrayList; setItems replaces the whole
 * contents and redraws every row.
 */
package app.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

abstract class WallpaperListAdapter<R : RecyclerView.ViewHolder, P> : RecyclerView.Adapter<R>() {

    val items = ArrayList<P>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<P>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
