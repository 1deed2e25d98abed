/*
 * Row holder that keeps its FrameImageBinding2 so the adapter can bind items.
 */
package obrevel

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding2

class DiyItemViewHolder(val binding: FrameImageBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    companion object
}
