/*
 * Minimal view holder over a MysteryItemBinding; its Factory companion has no members.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.MysteryItemBinding

internal class EmptyHolder2(val binding: MysteryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory
}
