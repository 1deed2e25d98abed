/*
 * ViewHolder whose item view is the card held by its binding.
 */
package ui.me

import androidx.recyclerview.widget.RecyclerView
import app.binding.PendingCardBinding

class MeChildWallpaperViewHolder(val binding: PendingCardBinding) :
    RecyclerView.ViewHolder(binding.cardView) {
    companion object
}
