/*
 * Inflates a card holding a RecyclerView and sets that list up as a vertical list of profile rows
 * with its own UserProfileAdapter. UserProfileListAdapter creates these holders for group entries
 * and, on each bind, replaces the nested adapter's items and click listener.
 */
package ui.userprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardRecyclerBinding
import app.ui.motion.ItemSpacingDecoration
import cool.wallpapers.themes.widget.icon.background.pack.R

class ProfileGroupViewHolder(binding: CardRecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder owns its own nested adapter, so groups never share row lists.
     */
    val childAdapter = UserProfileAdapter()

    init {
        with(binding.recyclerView) {
            // Added once in init, so rebinding never stacks decorations; getDimensions returns the
            // same cached Triple on each call.
            addItemDecoration(
                ItemSpacingDecoration(
                    getDimensions().first,
                    getDimensions().second,
                    getDimensions().third
                )
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = childAdapter
        }
    }

    companion object {
        fun createHolder(parent: ViewGroup): ProfileGroupViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_profile_group, parent, false)
            // The layout root must be a CardView, otherwise this cast throws ClassCastException.
            val cardView = view as CardView
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_list)
                )
            val binding = CardRecyclerBinding(cardView, recyclerList)
            return ProfileGroupViewHolder(binding)
        }
    }
}
