/*
 * Wraps an ad item binding so RecyclerView can recycle its root view.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.FunctionActionBinding as ItemAdBinding

class AdViewHolder(val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
