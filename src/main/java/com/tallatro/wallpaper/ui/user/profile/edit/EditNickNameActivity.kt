/*
 * Lets the user edit a nickname, returns the edited text as an activity result, and turns the
 * confirm action on or off as the text changes. initViews reads the starting nickname and sets up
 * the helper text and the toolbar. initData loads the edit box, and every text change then runs
 * refreshState. refreshState updates the length counter, copies the box into nickName and asks
 * NickNameLambda whether the toolbar action should be active. The toolbar's action view is
 * recolored and made clickable or not clickable based on that answer.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.click.BindingActivity
import com.tallatro.wallpaper.ui.views.ToolBarView
import config.ProfileLimits
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.EditToolbarBinding
import profiletag.NickNameLambda
import ui.support.TabTextNoOpAction
import app.util.AppUtils

class EditNickNameActivity : BindingActivity<EditToolbarBinding>() {

    var nickName = ""

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        intent?.let {
            it.getStringExtra("source")
            nickName = it.getStringExtra("user_last_nick_name").orEmpty()
        }
        // The literal character list is passed as a format argument of the error message string.
        binding.firstTextView.text = getString(R.string.login_complete_nick_name_error, "@<>/.")
        with(binding) {
            toolBar.onNavigationClickListener = { finish() }
            toolBar.onActionClickListener = {
                Intent().apply {
                    // Sends the edit box text, so confirming an unchanged box returns the starting
                    // nickname.
                    putExtra("user_last_nick_name", editText.text?.toString().orEmpty())
                }.also {
                    setResult(RESULT_OK, it)
                    finish()
                }
            }
        }
    }

    // Binds the layout's views and fails on the first one that is missing.
    override fun inflateBinding(): EditToolbarBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_nick_name, null, false)
        // Tracks the ID being looked up so that the exception below can name the missing view.
        var id = R.id.edit_nick_name
        val editNickName = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_nick_name)
        if (editNickName != null) {
            id = R.id.tool_bar
            val toolBar = ViewBindings.findChildViewById<ToolBarView>(view, R.id.tool_bar)
            if (toolBar != null) {
                id = R.id.tv_helper
                val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_helper)
                if (nameText != null) {
                    id = R.id.tv_indicator
                    val countText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_indicator)
                    if (countText != null) {
                        id = R.id.view_edit
                        val viewEdit = ViewBindings.findChildViewById<View>(view, R.id.view_edit)
                        if (viewEdit != null) {
                            return EditToolbarBinding(
                                view as ConstraintLayout, editNickName, toolBar, nameText, countText, viewEdit
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun refreshState(s: String?) {
        // Example: "abc" gives 3, which is formatted with MAX_NICK_NAME_LENGTH through slash_text;
        // null or empty gives 0.
        val length = if (s.isNullOrEmpty()) 0 else s.length
        binding.secondTextView.text =
            getString(R.string.slash_text, length, ProfileLimits.MAX_NICK_NAME_LENGTH)

        // Read from the edit box rather than from s, and set before the check is built and run.
        nickName = binding.editText.text?.toString().orEmpty()
        val toolBar = binding.toolBar
        val isActionEnabled = NickNameLambda(this@EditNickNameActivity)
        val action = TabTextNoOpAction
        // The toolbar action's color and clickability follow the check's result.
        val enabled = isActionEnabled()
        if (enabled) {
            toolBar.binding.firstTextView.setTextColor(
                ContextCompat.getColor(toolBar.context, R.color.tool_bar_action_color)
            )
        } else {
            toolBar.binding.firstTextView.setTextColor(
                ContextCompat.getColor(toolBar.context, R.color.tool_bar_disabled_color)
            )
        }
        toolBar.binding.firstTextView.isClickable = enabled
        action(toolBar.binding.firstTextView)
    }

    override fun initData() {
        binding.editText.apply {
            // Unlike the bio screen, the watcher is added before setText, so loading the starting
            // nickname already runs refreshState through afterTextChanged.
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

                override fun afterTextChanged(s: Editable?) {
                    refreshState(s?.toString())
                }
            })
            setText(nickName)
            // Places the cursor after the last character of the loaded nickname.
            setSelection(nickName.length)
        }
        // Runs refreshState a second time with the starting value, after the box and the cursor
        // are set.
        refreshState(nickName)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
