/*
 * Keeps a PuzzleItemBaseBinding and uses its root as one RecyclerView row.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.binding.PuzzleItemBaseBinding

class PromotionHolder(val binding: PuzzleItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
