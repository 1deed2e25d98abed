/*
 * ViewHolder that carries the image frame binding for an add-entry cell.
 */
package ui.me

import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding

class MeChildAddedViewHolder(val binding: FrameImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
