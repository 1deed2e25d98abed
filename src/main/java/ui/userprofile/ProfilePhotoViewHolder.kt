/*
 * Inflates the profile photo row and wraps it in a binding with an edit image and a circular
 * avatar. createHolder checks both views in turn and throws, naming the first missing one, so a
 * holder always has both set.
 */
package ui.userprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AvatarBinding
import com.tallatro.view.CircleImageView
import cool.wallpapers.themes.widget.icon.background.pack.R

class ProfilePhotoViewHolder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun createHolder(parent: ViewGroup): ProfilePhotoViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_profile_photo, parent, false)
            // missingId tracks the view being checked, so the exception reports the first lookup
            // that failed.
            var missingId = R.id.iv_edit_photo
            val avatarImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_edit_photo)
            if (avatarImage != null) {
                missingId = R.id.iv_photo
                val circleAvatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_photo)
                if (circleAvatar != null) {
                    // iv_edit_photo becomes imageView, which receives the click listener, and
                    // iv_photo becomes circleImageView, which Glide loads into; the root must be a
                    // FrameLayout or the cast throws.
                    return ProfilePhotoViewHolder(
                        AvatarBinding(view as FrameLayout, avatarImage, circleAvatar)
                    )
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
