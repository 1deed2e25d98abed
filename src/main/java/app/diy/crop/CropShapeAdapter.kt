/*
 * Shows shape paths in a RecyclerView and keeps one item view marked selected. A tap clears the
 * selected flag on the previous view, marks the tapped view, remembers it in selectedView and
 * passes that item's Path to the listener.
 */
package app.diy.crop

import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.R

class CropShapeAdapter(val listener: ShapeSelectListener) :
    RecyclerView.Adapter<CropShapeViewHolder>() {
    val paths = arrayListOf<Path>()
    var selectedView: View? = null

    interface ShapeSelectListener {
        fun onShapeSelected(shape: Path)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropShapeViewHolder {
        return CropShapeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_crop_shape, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CropShapeViewHolder, position: Int) {
        val path = paths[position]
        // Runs only while nothing is selected, so only the first item bound starts out selected.
        if (selectedView == null) {
            selectedView = holder.itemView
            holder.itemView.isSelected = true
        }

        holder.pathView.path = path
        holder.itemView.setOnClickListener {
            selectedView?.isSelected = false
            it.isSelected = true
            selectedView = it
            listener.onShapeSelected(path)
        }
    }

    override fun getItemCount(): Int {
        return paths.size
    }
}
