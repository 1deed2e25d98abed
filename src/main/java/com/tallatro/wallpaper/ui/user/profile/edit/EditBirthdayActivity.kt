/*
 * Lets the user confirm a birthday and choose its scope, then returns both to the caller as an
 * activity result. initViews reads the source, birthday and scope type from the intent, shows the
 * birthday and sets the scope view. initData listens for a scope picked in a bottom sheet and
 * writes it into the same scope view. The scope view's scopeType is the state both paths share,
 * and the confirm button reads it back when it builds the result. The birthday is only displayed
 * and is returned as it arrived.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView
import com.tallatro.wallpaper.ui.views.ToolBarView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ProfileBinding
import app.util.AppUtils

class EditBirthdayActivity : BindingActivity<ProfileBinding>() {

    var source = ""

    var birthday = ""

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        // Defaults to 1 when there is no intent or no such extra.
        var scopeType = 1
        intent?.let {
            source = it.getStringExtra("source").orEmpty()
            birthday = it.getStringExtra("user_last_birthday").orEmpty()
            scopeType = it.getIntExtra("user_last_scope_type", 1)
        }
        with(binding) {
            toolBar.onNavigationClickListener = { finish() }
            toolBar.onActionClickListener = {

                Intent().also { result ->
                    result.putExtra("user_last_birthday", birthday)
                    // Reads the scope from the view, so a choice that arrived through the fragment
                    // result listener is included.
                    result.putExtra("user_last_scope_type", profile.scopeType)
                    setResult(RESULT_OK, result)
                    finish()
                }
            }

            divider.setOnClickListener {
                // Passes the activity, the tapped view, the scope view and the source as a
                // key-value pair to ChoiceOption.
                ChoiceOption(this@EditBirthdayActivity, divider).show(profile, "source" to source)
            }

            nameText.text = birthday
            profile.scopeType = scopeType
        }
    }

    override fun initData() {
        // Results arrive under this request key while this activity is at least started. The
        // choice is a string that holds an integer, and a non-numeric value would make toInt throw
        // NumberFormatException.
        supportFragmentManager.setFragmentResultListener(
            "request_choose_code",
            this
        ) { _, result: Bundle ->
            result.getString(ScopeChoiceBottomSheetFragment.RESULT_CHOICE)?.let {
                binding.profile.scopeType = it.toInt()
            }
        }
    }

    // Binds the layout's views and fails on the first one that is missing.
    override fun inflateBinding(): ProfileBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_birthday, null, false)
        var id = R.id.iv_birthday_arrow
        // The arrow and the state text are only checked for presence and are not kept in the
        // binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_birthday_arrow) != null) {
            id = R.id.scope_view
            val profile = ViewBindings.findChildViewById<ProfileScopeView>(view, R.id.scope_view)
            if (profile != null) {
                id = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
                if (toolBar != null) {
                    id = R.id.tv_birthday
                    val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday)
                    if (nameText != null) {
                        id = R.id.tv_birthday_state
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_birthday_state) != null) {
                            id = R.id.view_edit
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view_edit)
                            if (divider != null) {
                                return ProfileBinding(view as ConstraintLayout, profile, toolBar, nameText, divider)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
