/*
 * Holds a CircleAvatarBinding for one RecyclerView row, using its root as the item view.
 */
package app.follow

import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleAvatarBinding

class FollowViewHolder(val binding: CircleAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
    }
}
