/*
 * Wraps an inflated binding as a RecyclerView holder whose item view is the binding's firstCard,
 * not a root.
 */
package app.diy.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairBinding

class PlaceholderHolder(val binding: CardPairBinding) : RecyclerView.ViewHolder(binding.firstCard) {
    companion object
}
