/*
 * Wraps an inflated binding as a RecyclerView holder rooted at its root view, plus a view model
 * reference that callers assign after construction and that stays null until then.
 */
package app.diy.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintRootBinding
import app.coins.CoinsCenterViewModel

class StickerTabHolder(val binding: ConstraintRootBinding) : RecyclerView.ViewHolder(binding.root) {
    var viewModel: CoinsCenterViewModel? = null
    companion object
}
