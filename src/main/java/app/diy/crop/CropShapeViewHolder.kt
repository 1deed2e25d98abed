/*
 * Holds one shape item's view and looks up its PathView once, so the adapter can give it a Path on
 * each bind.
 */
package app.diy.crop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatro.wallpaper.ui.diy.crop.widget.PathView
import cool.wallpapers.themes.widget.icon.background.pack.R

class CropShapeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val pathView: PathView = view.findViewById(R.id.pv_crop_shape)
}
