/*
 * Builds a RecyclerView holder for item_placeholder: create inflates the layout against the parent
 * without attaching it, since RecyclerView attaches holder views itself, then wraps the view in
 * SingleViewBinding.
 */
package app.feed3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.SingleViewBinding
import java.util.Objects

class PlaceholderViewHolder(binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            val inflated = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_placeholder, parent, false)
            Objects.requireNonNull(inflated, "rootView")
            return PlaceholderViewHolder(SingleViewBinding(inflated))
        }
    }
}
