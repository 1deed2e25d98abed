/*
 * Nested list adapter for one profile group: it binds each NormalProfile into a
 * ProfileChildViewHolder row and forwards row clicks to clickListener. UserProfileListAdapter
 * fills profiles and assigns clickListener on every group bind.
 */
package ui.userprofile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ProfileClickListener
import com.tallatro.wallpaper.data.model.user.profile.NormalProfile
import com.tallatro.wallpaper.data.model.user.profile.UserProfile

class UserProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val profiles = ArrayList<UserProfile>()

    var clickListener: ProfileClickListener<UserProfile>? = null

    override fun getItemCount() = profiles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profile = profiles[position]
        // The cast holds because onCreateViewHolder returns only ProfileChildViewHolder, whatever
        // the view type.
        val viewHolder = holder as ProfileChildViewHolder
        val itemClickListener = View.OnClickListener {
            // Reports the profile and its index within this group as captured at bind time;
            // clickListener is read at click time, so a later assignment still applies.
            clickListener?.onItemClick(profile, position)
        }
        if (profile is NormalProfile) {
            viewHolder.binding.icon.setImageDrawable(profile.logoDrawable)
            // The profile's title goes to the subtitle view (tv_title) and simpleText to the title
            // view (tv_simple).
            viewHolder.binding.subtitle.setText(profile.title)
            viewHolder.binding.title.setText(profile.simpleText)
            viewHolder.binding.root.setOnClickListener(itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileChildViewHolder.createHolder(parent)
    }
}
