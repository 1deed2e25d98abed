/*
 * Holds a card-grid binding for a promotion item; its companion object has no members.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardGridBinding

class PromotionViewHolder(val binding: CardGridBinding) : RecyclerView.ViewHolder(binding.root){

    companion object

}
