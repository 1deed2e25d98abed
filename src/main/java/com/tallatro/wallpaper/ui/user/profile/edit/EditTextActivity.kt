/*
 * Edits a single profile text field, chosen by an integer profile type passed in the intent, and
 * returns the edited text as the activity result. initViews reads the previous text, the scope
 * type and the profile type from the extras. It then sets the toolbar title, the hint and the
 * keyboard input type for that profile type. initData puts the previous text into the field, so
 * lastEditText must already be read from the intent by then. The toolbar action button returns the
 * text, the scope type and the profile type under the same keys that were read on start.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ProfileEditBinding
import app.click.BindingActivity
import app.telemetry.AnalyticsTracker
import app.util.AppUtils
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView
import com.tallatro.wallpaper.ui.views.ToolBarView

class EditTextActivity : BindingActivity<ProfileEditBinding>() {

    private var profileType: Int = 0

    private var lastEditText: String = DEFAULT_VALUE

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        val intent = intent
        if (intent != null) {
            intent.getStringExtra("source")
            // If the extra is missing, the scope type defaults to 1.
            val scopeType = intent.getIntExtra(USER_LAST_SCOPE_TYPE, 1)
            binding.profileScopeView.scopeType = scopeType
            lastEditText = intent.getStringExtra(USER_LAST_EDIT_TEXT) ?: DEFAULT_VALUE
            // A missing extra gives -1, which reaches the else branch and closes the screen.
            profileType = intent.getIntExtra(USER_EDIT_TEXT_PROFILE_TYPE, -1)
            var title = ""
            var hint = ""
            var inputType = InputType.TYPE_CLASS_TEXT
            // Only type 12 gets an email keyboard (TYPE_CLASS_TEXT or
            // TYPE_TEXT_VARIATION_EMAIL_ADDRESS) and only type 7 gets a URI keyboard. Types 13 to
            // 16 keep plain text. For example, 12 selects the email label, the email hint and the
            // email variation.
            when (profileType) {
                13 -> {
                    title = getString(R.string.user_profile_edit_facebook_label)
                    hint = getString(R.string.user_profile_facebook_hint)
                }
                14 -> {
                    title = getString(R.string.user_profile_edit_instagram_label)
                    hint = getString(R.string.user_profile_instagram_hint)
                }
                15 -> {
                    title = getString(R.string.user_profile_edit_whatsapp_label)
                    hint = getString(R.string.user_profile_whatsapp_hint)
                }
                16 -> {
                    title = getString(R.string.user_profile_edit_telegram_label)
                    hint = getString(R.string.user_profile_telegram_hint)
                }
                12 -> {
                    title = getString(R.string.user_profile_edit_email_label)
                    hint = getString(R.string.user_profile_email_hint)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                7 -> {
                    title = getString(R.string.user_profile_edit_home_label)
                    hint = getString(R.string.user_profile_home_page_hint)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                }
                else -> {
                    // finish does not end this method. The empty title and hint are still applied
                    // below, and the "show" event is still logged.
                    finish()
                }
            }
            binding.toolBar.title = title
            binding.editText.run {
                setInputType(inputType)
                setHint(hint)
            }
            AnalyticsTracker.logEvent("user_edit", "show", null)
        }
        binding.toolBar.onNavigationClickListener = {
            finish()
            AnalyticsTracker.logEvent("user_edit", "back_click", null)
        }
        binding.toolBar.onActionClickListener = {
            lastEditText = binding.editText.text?.toString() ?: ""
            val intent = Intent()
            intent.putExtra(USER_LAST_EDIT_TEXT, lastEditText)
            intent.putExtra(USER_LAST_SCOPE_TYPE, binding.profileScopeView.scopeType)
            intent.putExtra(USER_EDIT_TEXT_PROFILE_TYPE, profileType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    // Binds the layout's child views, failing with the name of the first missing one.
    override fun inflateBinding(): ProfileEditBinding {
        // The view is inflated without a parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        val view = layoutInflater.inflate(R.layout.activity_edit_text, null, false)
        var id = R.id.edit_text
        val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_text)
        if (editText != null) {
            id = R.id.scope_view
            val scopeView = ViewBindings.findChildViewById<ProfileScopeView>(view, R.id.scope_view)
            if (scopeView != null) {
                id = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    id = R.id.tv_indicator
                    // tv_indicator must exist in the layout, but it is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_indicator) != null) {
                        id = R.id.view_edit
                        val viewEdit = ViewBindings.findChildViewById<View>(view, R.id.view_edit)
                        if (viewEdit != null) {
                            return ProfileEditBinding(view as ConstraintLayout, editText, scopeView, toolBar, viewEdit)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        binding.editText.run {
            setText(lastEditText)
            // Placing the selection at the text's length puts the cursor at the end. For example,
            // "abc" puts it at index 3.
            setSelection(lastEditText.length)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = ""
        /**
         * These keys are shared between the incoming extras and the result extras.
         */
        private const val USER_LAST_SCOPE_TYPE = "user_last_scope_type"
        private const val USER_LAST_EDIT_TEXT = "user_last_edit_text"
        private const val USER_EDIT_TEXT_PROFILE_TYPE = "user_edit_text_profile_type"
    }
}
