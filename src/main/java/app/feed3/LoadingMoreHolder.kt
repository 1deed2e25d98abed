/*
 * Holder for the item_loading_more row; Factory.create inflates the layout and wraps its root in a
 * FrameRootBinding.
 */
package app.feed3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameRootBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Objects

internal class LoadingMoreHolder(binding: FrameRootBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): LoadingMoreHolder {
            val inflater = LayoutInflater.from(parent.context)
            // With attachToRoot false, the parent supplies layout params and RecyclerView adds the
            // view itself.
            val rootView = inflater.inflate(R.layout.item_loading_more, parent, false)
            Objects.requireNonNull(rootView, "rootView")
            // The layout root must be a FrameLayout, or this cast throws.
            val binding = FrameRootBinding(rootView as FrameLayout)
            return LoadingMoreHolder(binding)
        }
    }
}
