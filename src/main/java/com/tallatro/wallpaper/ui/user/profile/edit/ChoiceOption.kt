package com.tallatro.wallpaper.ui.user.profile.edit

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView

/** Opens the scope choice for the field whose row (anchor) was tapped, starting from its current scope. */
class ChoiceOption(private val activity: FragmentActivity, private val anchor: View) {
    fun show(scopeView: ProfileScopeView, vararg extras: Pair<String, Any?>) {
        val fragment = ScopeChoiceBottomSheetFragment()
        fragment.arguments = bundleOf(*extras, ScopeChoiceBottomSheetFragment.ARG_SCOPE_TYPE to scopeView.scopeType)
        fragment.show(activity.supportFragmentManager, "scope_choice")
    }
}
