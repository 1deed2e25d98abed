/*
 * Holds the binding for one sticker cell and reads the cell size in pixels from the
 * diy_sticker_item_size dimension.
 */
package app.diy2

import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ImageFrameBinding2

class DiyStickerItemHolder constructor(
    val binding: ImageFrameBinding2
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    var itemSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.diy_sticker_item_size)
}
