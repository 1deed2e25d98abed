/*
 * Builds its content in code: a vertical list with one padded text row per scope, with the row
 * matching the scope passed in marked selected. Tapping a row posts that row's scope to the parent
 * fragment manager and closes the sheet.
 */
package com.tallatro.wallpaper.ui.user.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * Lets the user choose who sees a profile field (0 public, 1 only me). The choice goes back as a
 * string under RESULT_CHOICE in the "request_choose_code" result.
 */
class ScopeChoiceBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // With no arguments, or no scope entry in them, scope 1 (only me) is preselected.
        val current = arguments?.getInt(ARG_SCOPE_TYPE, 1) ?: 1
        val padding = resources.getDimensionPixelSize(R.dimen.user_profile_child_item_space)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Each pair maps a scope value to its label; the value, not the label, is what gets
            // returned.
            for ((scope, text) in listOf(0 to R.string.user_profile_scope_public, 1 to R.string.user_profile_scope_only_me)) {
                addView(AppCompatTextView(context).apply {
                    setText(text)
                    // Padding is twice the item-space dimension on every side.
                    setPadding(padding * 2, padding * 2, padding * 2, padding * 2)
                    isSelected = scope == current
                    setOnClickListener {
                        // The scope goes out as the string "0" or "1"; dismissAllowingStateLoss
                        // does not throw if the host's state has already been saved.
                        setFragmentResult(REQUEST_CODE, bundleOf(RESULT_CHOICE to scope.toString()))
                        dismissAllowingStateLoss()
                    }
                })
            }
        }
    }

    companion object {
        const val REQUEST_CODE = "request_choose_code"
        const val RESULT_CHOICE = "result_choice"
        const val ARG_SCOPE_TYPE = "scope_type"
    }
}
