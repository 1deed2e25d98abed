package couple

import androidx.recyclerview.widget.RecyclerView
import app.binding.CoupleListBinding

/**
 * One page of a couple section's pager.
 */
class CoupleWallpaperPagerViewHolder(val binding: CoupleListBinding) : RecyclerView.ViewHolder(binding.root)
