package ui.me

import android.view.View

/**
 * Header row clicks of the Me tab. kind 0 (the user row) reports position 14, which opens the
 * profile through the login check.
 */
class HeaderClickListener(private val onClick: (Int) -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> onClick(14)
        }
    }
}
