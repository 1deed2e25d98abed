/*
 * Holds the avatar row binding so the adapter can reach the photo, name, button and spinner.
 */
package blocked

import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleAvatarBinding as ItemBlockedUserBinding

class BlockedUserViewHolder(val binding: ItemBlockedUserBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
    }
}
