/*
 * Wraps an inflated binding as a RecyclerView holder rooted at its root view.
 */
package app.diy.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinding2

class BadgeHolder(val binding: ViewModelBinding2) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
