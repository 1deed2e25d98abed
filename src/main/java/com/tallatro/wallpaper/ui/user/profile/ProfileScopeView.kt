/*
 * A two-choice selector that inflates a layout with two text items and puts an end icon on the
 * selected one. Tapping the "only" text sets scopeType to 1 and tapping the "public" text sets it
 * to 0. Every assignment to scopeType goes through its setter into setScopeItem, which clears the
 * icon from one text and draws it on the other. The init block ends by assigning 1, so a new view
 * starts with the "only" item marked.
 */
package com.tallatro.wallpaper.ui.user.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.TextPairBinding

class ProfileScopeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {

        const val DEFAULT_SCOPE = 0

    }

    /**
     * titleText is the tv_only view and subtitleText is the tv_public view; tv_scope_title is
     * checked for presence but not kept.
     */
    private val binding: TextPairBinding

    // 0: the icon marks the public item, any other value marks the "only" item
    var scopeType: Int = 1
        set(value) {
            // Assigning the same value again still redraws both icons.
            field = value
            setScopeItem(value)
        }

    private val scopeIcon: Drawable?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_user_profile_scope, this, false)
        addView(view)
        // Inflation fails fast with a NullPointerException naming the missing id if the layout
        // lacks any of the three views.
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_only)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_only)
            )
        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_public)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_public)
            )
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_scope_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_scope_title)
            )
        binding = TextPairBinding(titleText, subtitleText)

        // Loaded once and shared by both texts; if it is null, neither text shows an icon whatever
        // scopeType is.
        scopeIcon = ContextCompat.getDrawable(context, 2131231368)

        binding.titleText.setOnClickListener {
            scopeType = 1
        }
        binding.subtitleText.setOnClickListener {
            scopeType = 0
        }
        // A property initializer does not run the setter, so this assignment is what draws the
        // first icon.
        scopeType = 1
    }

    /**
     * Index 0 marks subtitleText, and any other value, such as 1 or -1, marks titleText; the two
     * calls per branch keep exactly one text iconed.
     */
    private fun setScopeItem(index: Int) {
        if (index == 0) {
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, scopeIcon, null)
        } else {
            binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, scopeIcon, null)
        }
    }

}
