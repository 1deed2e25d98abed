/*
 * Creates one StickerAdapter per row and attaches it, with fixed size, to the binding's second
 * list. DiyStickerListAdapter refills it on each bind.
 */
package app.diy2

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPairBinding

class DiyStickerListHolder constructor(
    binding: RecyclerPairBinding
) : RecyclerView.ViewHolder(binding.firstList) {

    var stickerAdapter: StickerAdapter? = StickerAdapter()

    companion object {}

    init {
        val trackingAdapter = stickerAdapter
        binding.secondList.also {
            it.setHasFixedSize(true)
            it.adapter = trackingAdapter
        }
    }
}
