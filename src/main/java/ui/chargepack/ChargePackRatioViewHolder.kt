/*
 * Wraps a ratio card in a RecyclerView holder, sets the card image's ratio once at construction
 * and exposes the root view's context.
 */
package ui.chargepack

import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioCardBinding2

class ChargePackRatioViewHolder(
    val binding: RatioCardBinding2,
    ratio: Float,
) : RecyclerView.ViewHolder(binding.rootView) {

    val context = binding.rootView.context

    init {
        binding.ratioImageView.ratio = ratio
    }

    companion object {
    }
}
