/*
 * Holds the inflated binding for a regular settings row.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerItemBinding

class ItemViewHolder(val binding: DrawerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
