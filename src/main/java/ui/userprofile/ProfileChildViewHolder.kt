/*
 * Inflates the child row layout for one profile entry and wraps it in a binding with an icon and
 * two text views, which UserProfileAdapter fills. createHolder checks each required view in turn
 * and throws if any is missing, so a holder always has all three views set.
 */
package ui.userprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextBinding
import cool.wallpapers.themes.widget.icon.background.pack.R

class ProfileChildViewHolder(val binding: ImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun createHolder(parent: ViewGroup): ProfileChildViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_profile_child, parent, false)
            // missingId always names the view currently being checked, so the exception below
            // reports the first one that was not found.
            var missingId = R.id.iv_back
            // the back arrow must be present in the layout but is not kept in the binding
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) != null) {
                missingId = R.id.iv_logo
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_logo)
                if (icon != null) {
                    missingId = R.id.tv_simple
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_simple)
                    if (title != null) {
                        missingId = R.id.tv_title
                        val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                        if (subtitle != null) {
                            // tv_simple becomes the binding's title and tv_title its subtitle;
                            // UserProfileAdapter writes simpleText into title and the profile's
                            // title into subtitle. The root must be a LinearLayout or the cast
                            // throws.
                            return ProfileChildViewHolder(
                                ImageTextBinding(view as LinearLayout, icon, title, subtitle)
                            )
                        }
                    }
                }
            }
            // Reached when any lookup above returned null.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
