/*
 * Diffs coins list items. None of the item classes shown override equals, so both checks compare
 * references.
 */
package app.coins

import androidx.recyclerview.widget.DiffUtil

internal object TaskDiffCallback : DiffUtil.ItemCallback<CoinsItem>() {
    override fun areItemsTheSame(oldItem: CoinsItem, newItem: CoinsItem): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: CoinsItem, newItem: CoinsItem): Boolean {
        return oldItem == newItem
    }
}
