/*
 * Keeps the DualTextBinding for one emoji row, whose item view is firstText.
 */
package diy.emoji

import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextBinding

internal class EmojiTextViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.firstText) {

    companion object
}
