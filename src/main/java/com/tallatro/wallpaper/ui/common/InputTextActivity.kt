/*
 * Shows one text field configured from a Bundle passed under "extra_bundle" and hands the typed
 * text back to the caller. initViews applies the title, action text, preset content, hint, colours
 * and sizes, and records an optional length limit. initData wires the toolbar and, when that limit
 * is positive, caps input with a LengthFilter and keeps a counter updated. The action button
 * finishes with RESULT_OK and the text under "result_input_content", while navigation finishes
 * without setting a result.
 */
package com.tallatro.wallpaper.ui.common

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.click.BindingActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.SearchToolbarBinding as ActivityInputTextBinding
import app.dispatch.show
import app.util.AppUtils

class InputTextActivity : BindingActivity<ActivityInputTextBinding>() {

    /**
     * Limit from "input_indicator"; 0 or the -1 default means no cap, and initData applies it only
     * if initViews has set it first.
     */
    private var indicatorLimit: Int = 0
    private var inputText: String = ""

    companion object {
        @JvmField
        val defaultExtras = Bundle()
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        intent.getBundleExtra("extra_bundle")?.apply {
            val titleText = getString("title_text")
            if (!titleText.isNullOrEmpty()) {
                viewBinding.toolBar.title = titleText
            }
            val doneText = getString("done_text")
            // The action button is made visible only when a non-empty "done_text" is supplied, and
            // it is the only path that returns text.
            if (!doneText.isNullOrEmpty()) {
                viewBinding.toolBar.action = doneText
                viewBinding.toolBar.actionVisible = true
            }

            inputText = getString("input_content", "")
            // -1 marks an absent setting. The colour keys hold colour resource IDs resolved
            // through ContextCompat.getColor, and sizes go to setTextSize, which reads them as sp.
            val contentColor = getInt("content_color", -1)
            val contentSize = getInt("content_size", -1)
            val hintColor = getInt("hint_color", -1)
            val hint = getString("input_hint", "")
            viewBinding.apply {
                editText.apply {
                    if (inputText.isNotEmpty()) {
                        setText(inputText)
                    }
                    if (contentColor != -1) {
                        setTextColor(ContextCompat.getColor(context, contentColor))
                    }
                    if (contentSize != -1) {
                        setTextSize(contentSize.toFloat())
                    }
                    if (hintColor != -1) {
                        setHintTextColor(ContextCompat.getColor(context, hintColor))
                    }
                    if (hint.isNotEmpty()) {
                        setHint(hint)
                    }
                }
            }

            indicatorLimit = getInt("input_indicator", -1)
            val indicatorColor = getInt("indicator_color", -1)
            val indicatorSize = getInt("indicator_size", -1)
            viewBinding.tvIndicator.apply {
                if (indicatorColor != -1) {
                    setTextColor(ContextCompat.getColor(context, indicatorColor))
                }
                if (indicatorSize != -1) {
                    setTextSize(indicatorSize.toFloat())
                }
            }
        }
    }

    override fun inflateBinding(): ActivityInputTextBinding =
        ActivityInputTextBinding.inflate(layoutInflater)

    /**
     * Formats the current length and the limit with R.string.slash_text, so 3 typed characters
     * against a limit of 20 pass 3 and 20; null text counts as 0.
     */
    private fun updateIndicator(inputText: String?) {
        val limit = inputText?.length ?: 0
        viewBinding.tvIndicator.text = getString(R.string.slash_text, limit, indicatorLimit)
    }

    override fun initData() {
        viewBinding.toolBar.onNavigationClickListener = {
            finish()
        }
        viewBinding.toolBar.onActionClickListener = {

            inputText = viewBinding.editText.text?.toString() ?: ""
            val intent = Intent()
            intent.putExtra("result_input_content", inputText)
            setResult(RESULT_OK, intent)
            finish()
        }

        // The filter cuts typed or pasted text at indicatorLimit characters, and the first
        // updateIndicator call counts any preset content before the user types.
        if (indicatorLimit > 0) {
            viewBinding.editText.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(indicatorLimit))
            viewBinding.tvIndicator.show()

            viewBinding.editText.addTextChangedListener(object :
                TextWatcher {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateIndicator(s?.toString())
                }
            })
            updateIndicator(inputText)
        }
    }
}
