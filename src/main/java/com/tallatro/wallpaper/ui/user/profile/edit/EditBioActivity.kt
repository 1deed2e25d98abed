/*
 * Lets the user edit a profile bio and hands the edited text back to the caller as an activity
 * result. initViews reads the starting bio from the launching intent and wires the toolbar,
 * inflateBinding supplies the views, and initData fills the edit box and keeps a length counter up
 * to date. The bio goes in and comes out under the same extra key, so the caller reads the result
 * with the key it sent. Leaving through the navigation button finishes without setting a result.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import com.tallatro.wallpaper.ui.views.ToolBarView
import config.ProfileLimits
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ToolBarBinding
import app.ext.handleIntent
import app.util.AppUtils

class EditBioActivity : BindingActivity<ToolBarBinding>() {

    /**
     * Starting text. It stays empty when there is no intent or no such extra, and it is not
     * updated while the user types.
     */
    var bio = ""

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        intent?.let {
            it.handleIntent()
            bio = it.getStringExtra("user_last_profile_bio").orEmpty()
        }
        with(binding) {
            toolBar.onNavigationClickListener = { finish() }
            // Confirm sends the live edit box text, not bio, so an untouched box returns the
            // starting bio.
            toolBar.onActionClickListener = {
                val result = Intent().apply {
                    putExtra(
                        "user_last_profile_bio", binding.input.text?.toString().orEmpty()
                    )
                }
                setResult(RESULT_OK, result)
                finish()
            }
        }
    }

    // Binds the layout's views and fails on the first one that is missing.
    override fun inflateBinding(): ToolBarBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_bio, null, false)
        // Holds the ID being looked up so that the exception below can name the missing view.
        var id = R.id.edit_bio
        val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_bio)
        if (input != null) {
            id = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
            if (toolBar != null) {
                id = R.id.tv_indicator
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_indicator)
                if (title != null) {
                    return ToolBarBinding(view as ConstraintLayout, input, toolBar, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun refreshCounter(s: String?) {
        // Example: "hello" gives 5, which is shown with MAX_BIO_LENGTH through the slash_text
        // format; null and empty both give 0.
        val length = if (s.isNullOrEmpty()) 0 else s.length
        binding.title.text =
            getString(R.string.slash_text, length, ProfileLimits.MAX_BIO_LENGTH)
    }

    override fun initData() {
        binding.input.apply {
            setText(bio)
            setSelection(bio.length)
            // The watcher is added after setText, so loading the starting bio does not trigger it,
            // and the explicit call below sets the first counter value.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) =
                    refreshCounter(s?.toString())
            })
        }
        refreshCounter(bio)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
