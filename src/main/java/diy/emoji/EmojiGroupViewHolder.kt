/*
 * Holds one emoji group page. The item view is binding.firstList, while binding.secondList shows
 * the group's emojis through its own EmojiTextAdapter.
 */
package diy.emoji

import androidx.recyclerview.widget.RecyclerView
import app.binding.DualListBinding

internal class EmojiGroupViewHolder(binding: DualListBinding) : RecyclerView.ViewHolder(binding.firstList) {

    val emojiTextAdapter = EmojiTextAdapter()

    init {
        with(binding.secondList) {
            setHasFixedSize(true)
            adapter = emojiTextAdapter
        }
    }

    companion object
}
