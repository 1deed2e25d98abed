package app.follow

import androidx.recyclerview.widget.RecyclerView
import app.binding.UserProfileBinding

/**
 * Holds the row binding; its root is the item view.
 */
class FollowViewHolder(val binding: UserProfileBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
    }
}
