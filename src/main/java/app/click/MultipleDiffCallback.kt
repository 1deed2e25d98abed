/*
 * Uses equals both for item identity and for contents, so an edited item is diffed as a removal
 * plus an insertion rather than an update.
 */
package app.click

import androidx.recyclerview.widget.DiffUtil
import com.tallatro.wallpaper.data.model.Multiple

class MultipleDiffCallback: DiffUtil.ItemCallback<Multiple>() {

    override fun areItemsTheSame(oldItem: Multiple, newItem: Multiple): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Multiple, newItem: Multiple): Boolean {
        return oldItem == newItem
    }
}
