/*
 * Renders the profile tag list: createItemViewHolder picks the holder by view type, and bindItem
 * styles it. The add-tag chip gets a plus icon and its own background, while regular tags take
 * TagColors and a background that depend on whether they are selected.
 */
package profiletag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendTagBinding
import app.binding.TagIndicatorBinding
import app.click.MultipleListAdapter
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.user.profile.AddProfileTag
import com.tallatro.wallpaper.data.model.user.profile.ProfileTag
import cool.wallpapers.themes.widget.icon.background.pack.R

class ProfileTagAdapter : MultipleListAdapter() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, multiple: Multiple) {

        when {
            // Dispatch is by holder class; if the item here is not an AddProfileTag, the name is
            // null and the text is set to null.
            holder is AddTagViewHolder -> {
                val item = multiple as? AddProfileTag
                val binding = holder.binding
                binding.rootText.text = item?.name

                // Add drawable at the start
                binding.rootText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_plus, 0, 0, 0
                )
                binding.rootText.setBackgroundResource(R.drawable.bg_shape_cor_20_solid_bg_help_stroke_text_tertiary)
            }
            holder is ProfileTagViewHolder -> {
                val bean = multiple as? ProfileTag

                bean?.apply {
                    holder.binding.labelText.text = bean.name
                    holder.binding.labelText.apply {
                        // Both branches set the text color and the background, so a recycled chip
                        // never keeps the previous tag's look; a selected tag uses the second
                        // TagColors value and an unselected one the first.
                        if (bean.isSelected) {
                            setTextColor(TagColors.colors.second)
                            setBackgroundResource(R.drawable.bg_shape_corners_40_solid_app_main_color)
                        } else {
                            setTextColor(TagColors.colors.first)
                            setBackgroundResource(R.drawable.bg_shape_corners_40_solid_bg_help_color)
                        }
                    }
                }

            }
        }

    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 2 builds the add-tag holder; every other value falls through to the
        // regular tag holder.
        return if (viewType == 2) {
            AddTagViewHolder(TagIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else {
            ProfileTagViewHolder(RecommendTagBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }
}
