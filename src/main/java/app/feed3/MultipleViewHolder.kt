/*
 * Holds a banner pager binding together with a ResultCallback for Multiple items.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultCallback
import com.tallatro.wallpaper.data.model.Multiple
import app.binding.BannerPagerBinding

class MultipleViewHolder(
    val binding: BannerPagerBinding,
    val holder: ResultCallback<Multiple>
) : RecyclerView.ViewHolder(binding.root) {
    companion object
}
