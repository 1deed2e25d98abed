/*
 * ViewHolder that wraps the profile card binding, whose root is the item view.
 */
package ui.me

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding

class MeHeaderViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
