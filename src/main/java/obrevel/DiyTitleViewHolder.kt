/*
 * Row holder for a title row, keeping no reference to its binding.
 */
package obrevel

import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleTextBinding

class DiyTitleViewHolder(binding: TitleTextBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object
}
