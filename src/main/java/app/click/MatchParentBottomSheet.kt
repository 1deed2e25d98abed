/*
 * Builds on the full-height sheet by making the sheet container, view.parent, match its parent's
 * height after the peek height is set.
 */
package app.click

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

open class MatchParentBottomSheet : FullHeightBottomSheet() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = view.parent as View
        sheet.layoutParams = sheet.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
