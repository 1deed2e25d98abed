/*
 * Holds the binding for the album entry cell; ChoseBgAdapter sets its content ratio.
 */
package app.diy.choose

import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioLinearBinding

internal class AlbumViewHolder(val albumBinding: RatioLinearBinding) :
        RecyclerView.ViewHolder(albumBinding.root) {

    companion object
}
