/*
 * Inflates the layout used for the NONE item and binds its single circle view, failing with a
 * NullPointerException that names viewLayout when the layout lacks it.
 */
package app.ui.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleLayoutBinding
import com.tallatro.wallpaper.ui.views.CircleViewLayout
import cool.wallpapers.themes.widget.icon.background.pack.R
import androidx.viewbinding.ViewBindings

class NoneViewHolder(
    val binding: CircleLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): NoneViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_customize_none, parent, false)
            // The adapter sets this view's stroke from the item's select flag.
            val viewLayout: CircleViewLayout? = ViewBindings.findChildViewById(view, R.id.viewLayout)
            if (viewLayout == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.viewLayout)
                )
            }
            // The cast throws if the inflated root is not a FrameLayout.
            val viewBinding = CircleLayoutBinding(view as FrameLayout, viewLayout)
            return NoneViewHolder(viewBinding)
        }
    }
}
