/*
 * Shows a fixed list of tag strings, one text view per tag. Each holder wraps an inflated
 * item_design_tag view, and binding only sets that view's text from the string at the holder's
 * position. The list is kept as given, and the item count follows its size.
 */
package ui.designer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextOnlyBinding
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Objects

class TagListAdapter(
    private val items: List<String>,
) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rootView.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_design_tag, parent, false)
        Objects.requireNonNull(view, "rootView")
        // The layout root must be a TextView; any other root makes this cast throw
        // ClassCastException.
        val binding = TextOnlyBinding(view as TextView)
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class TagViewHolder(val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.rootView) {

        companion object {
        }
    }
}
