/*
 * Turns the DIY action list into rows. View type 1 inflates a title row, and any other view type
 * inflates an action item row. An item row is built by looking up its child views one at a time
 * and failing at once if any is absent. Title rows have nothing to bind. Binding copies each
 * ObreVelItem's background, text and icon drawable onto the item row's views.
 */
package obrevel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameImageBinding2
import app.binding.TitleTextBinding
import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ObreVelItem
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Objects

class ObreVelAdapter : app.click.MultipleListAdapter() {
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Multiple) {

        // Title rows have nothing to bind. The cast throws if a non-title row's item is not a
        // ObreVelItem.
        if (holder is DiyItemViewHolder) {
            val data = item as ObreVelItem
            holder.binding.apply {
                contentFrame.background = data.bgDrawable
                labelText.text = data.text
                iconView.setImageDrawable(data.iconDrawable)
            }
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 1 is treated as an action item, so types 0 and 2 both reach
        // this branch.
        if (viewType != 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_diy_action, parent, false)
            val layout = view as FrameLayout
            // Id of the first child view that could not be found
            var missingId = R.id.iv_action
            val actionIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_action)
            if (actionIcon != null) {
                // Each lookup that succeeds moves missingId on to the next id, so the exception
                // names exactly the first view that was not found.
                missingId = R.id.iv_action_state
                val stateIcon =
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_action_state)
                if (stateIcon != null) {
                    missingId = R.id.tv_action
                    val label =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_action)
                    if (label != null) {
                        return DiyItemViewHolder(
                            FrameImageBinding2(layout, layout, actionIcon, label)
                        )
                    }
                }
            }
            // This is reached only when a lookup returned null, and getResourceName turns that id
            // into its resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_diy_action_title, parent, false)
        // The title layout's root is used directly as the text view, so the cast below throws if
        // the layout's root is any other kind of view.
        Objects.requireNonNull(view, "rootView")
        return DiyTitleViewHolder(TitleTextBinding(view as AppCompatTextView))
    }
}
