/*
 * Holds a nested RecyclerView and sets it up once, at construction, with item spacing, a
 * horizontal linear layout and no change animations.
 */
package ui.me

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.RecyclerHeaderBinding
import app.ui.motion.ItemSpacingDecoration

class MeGroupViewHolder(val binding: RecyclerHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Running this in init instead of at bind time stops the decoration from being added again on
     * each rebind.
     */
    init {
        binding.recyclerView.apply {
            addItemDecoration(
                ItemSpacingDecoration(
                    MeRecyclerSpacing.spacing.first,
                    MeRecyclerSpacing.spacing.second,
                    MeRecyclerSpacing.spacing.third
                )
            )
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )

            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Turns off the cross-fade that change animations play when items are rebound.
                supportsChangeAnimations = false
            }
        }
    }

    companion object
}
