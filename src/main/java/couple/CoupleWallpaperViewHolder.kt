package couple

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding

/**
 * One couple wallpaper cell; the ratio is applied once here and stays fixed for this holder.
 */
class CoupleWallpaperViewHolder(
    val binding: CardImageBinding,
    ratio: Float,
) : RecyclerView.ViewHolder(binding.rootView) {

    val context = binding.rootView.context

    init {
        binding.imageBg.ratio = ratio
    }
}
