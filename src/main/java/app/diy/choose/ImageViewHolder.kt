/*
 * Holds the binding for a background image cell; ChoseBgAdapter loads the preview into it.
 */
package app.diy.choose

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRatioViewBinding

internal class ImageViewHolder(
        val imageBinding: ItemRatioViewBinding
) : RecyclerView.ViewHolder(imageBinding.rootView) {

    companion object
}
