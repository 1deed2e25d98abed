/*
 * A view holder whose nested RecyclerView scrolls promotion items sideways through its own
 * `PromotionAdapter`. All of the wiring happens in the constructor: the spacing decoration built
 * from `FeedPromotionDimens.margins`, a horizontal non-reversed layout manager, and the adapter.
 */
package app.feed3

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.motion.ItemSpacingDecoration
import app.binding.DualRecyclerBinding

class HorizontalListViewHolder(context: Context, binding: DualRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

    val adapter = PromotionAdapter()

    init {
        val list = binding.recyclerView
        // Passes the right-only, left-only and both-sides margin Rects in that order.
        list.addItemDecoration(
            ItemSpacingDecoration(
                FeedPromotionDimens.margins.first,
                FeedPromotionDimens.margins.second,
                FeedPromotionDimens.margins.third
            )
        )
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
    }

    companion object
}
