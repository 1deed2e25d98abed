/*
 * Holds the inflated binding for the about row in the settings list.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeItemBinding as DrawerItemAboutBinding

class AboutViewHolder(val binding: DrawerItemAboutBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
