/*
 * Top-level adapter for the profile screen: each entry gets a photo holder or a group holder
 * chosen by profileType, and a group holder's nested UserProfileAdapter is refilled from the
 * group's items on every bind. The refresh methods find entries by profileType through
 * forEachOfType, change them with a setter function object, and redraw the whole list; because the
 * nested adapters hold the same objects, the new text shows once groups rebind. refreshTag splits
 * its input on "/" and drops empty pieces before TagTextSetter joins them again, so "a//b/"
 * becomes the list a, b.
 */
package ui.userprofile

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ProfileClickListener
import com.bumptech.glide.Glide
import com.tallatro.wallpaper.data.model.user.profile.ProfileGroup
import com.tallatro.wallpaper.data.model.user.profile.ProfilePhoto
import com.tallatro.wallpaper.data.model.user.profile.UserProfile
import cool.wallpapers.themes.widget.icon.background.pack.R

class UserProfileListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val profiles = ArrayList<UserProfile>()

    var clickListener: ProfileClickListener<UserProfile>? = null

    /**
     * The entry's profileType doubles as the view type, which onCreateViewHolder maps to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return profiles[position].profileType
    }

    override fun getItemCount() = profiles.size

    /**
     * Checks each top-level entry, and only when it does not match, the direct items of a group;
     * deeper nesting is not searched. Matches are cast to P unchecked, so the caller's setter must
     * fit entries of that type. Example: refreshBio on the loader's list skips the photo and the
     * first group, finds the type 9 row inside the second group and sets its simpleText.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun <P : UserProfile> forEachOfType(type: Int, block: (element: P) -> Unit) {
        for (item in profiles) {
            if (item.profileType == type) {
                block(item as P)
            } else {
                if (item is ProfileGroup) {
                    item.items.forEach { element ->
                        if (element.profileType == type) {
                            block(element as P)
                        }
                    }
                }
            }
        }
        // Redraws every row once after the scan, even when nothing matched.
        notifyDataSetChanged()
    }

    fun refreshNickname(name: String) = forEachOfType(3, SimpleTextSetter(name))

    fun refreshBirthday(birthday: String, birthdayPublic: Int) = forEachOfType(5, SimpleTextSetterB(birthday))

    /**
     * Updates whichever profileType the caller names, using the same search and a plain text
     * setter.
     */
    fun refreshEditText(profileType: Int, text: String, scopeType: Int) =
        forEachOfType(profileType, SimpleTextSetterC(text))

    fun refreshBio(bio: String) = forEachOfType(9, SimpleTextSetterD(bio))

    /** tags is the "/"-joined list the tag editor returned. */
    fun refreshTag(tags: String) =
        forEachOfType(11, TagTextSetter(ArrayList(tags.split("/").filter { it.isNotEmpty() })))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profile = profiles[position]
        // position is captured at bind time and passed along with the click.
        if (holder is ProfilePhotoViewHolder) {
            val userProfilePhoto = profile as? ProfilePhoto
            val photoClickListener = View.OnClickListener {
                clickListener?.onItemClick(profile, position)
            }
            val viewHolder = holder as ProfilePhotoViewHolder
            viewHolder.binding.root.context.also { context ->
                val logoWidth = context.resources.getDimensionPixelSize(R.dimen.user_profile_photo_height)
                // The same dimension is used for width and height, so the image is requested
                // square; the placeholder color also shows on a failed load or a null photo.
                Glide.with(context)
                    .load(userProfilePhoto?.photoUrl ?: "")
                    .placeholder(R.color.bg_feed_item_place_holder)
                    .error(R.color.bg_feed_item_place_holder)
                    .override(logoWidth, logoWidth)
                    .into(viewHolder.binding.circleImageView)
            }
            // Only the imageView child takes clicks, not the whole row.
            viewHolder.binding.imageView.setOnClickListener(photoClickListener)
        } else if (holder is ProfileGroupViewHolder) {
            val group = profile as? ProfileGroup
            // The nested adapter shares this listener, so a click inside a group reports the child
            // profile and its index within the group, not this outer position.
            holder.childAdapter.clickListener = clickListener
            holder.childAdapter.profiles.clear()
            // A non-group entry here leaves the nested list empty; addAll copies references, so
            // setters applied to the group's items show in this nested list after the next bind.
            holder.childAdapter.profiles.addAll(group?.items ?: kotlin.collections.emptyList())
            holder.childAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is the profile photo, every other type is a group
        return if (viewType == 1) {
            ProfilePhotoViewHolder.createHolder(parent)
        } else {
            ProfileGroupViewHolder.createHolder(parent)
        }
    }
}
