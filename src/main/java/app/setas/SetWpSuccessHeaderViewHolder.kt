package app.setas

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSetWpSuccessHeaderBinding

/**
 * The header row of the set-wallpaper success list.
 */
class SetWpSuccessHeaderViewHolder(val binding: ItemSetWpSuccessHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
