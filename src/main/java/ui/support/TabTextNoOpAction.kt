/*
 * A shared callback for AppCompatTextView that does nothing when called.
 */
package ui.support

import androidx.appcompat.widget.AppCompatTextView

object TabTextNoOpAction : (AppCompatTextView) -> Unit {
    override fun invoke(p: AppCompatTextView) {

    }
}
