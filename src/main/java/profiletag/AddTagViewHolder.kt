/*
 * Holds the add-tag chip, whose text view is itself the holder's item view.
 */
package profiletag

import androidx.recyclerview.widget.RecyclerView
import app.binding.TagIndicatorBinding

class AddTagViewHolder(val binding: TagIndicatorBinding) :
    RecyclerView.ViewHolder(binding.rootText) {
    companion object {

    }
}
