/*
 * Holds one regular tag chip, whose label view is itself the holder's item view.
 */
package profiletag

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendTagBinding

class ProfileTagViewHolder(val binding: RecommendTagBinding) : RecyclerView.ViewHolder(binding.labelText) {

    companion object {


    }
}
