/*
 * Passes each finished edit of the input field to InputTextDialog.updateIndicator as a String, or
 * as null when the Editable is null.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher

class InputTextWatcher(val owner: InputTextDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = s?.toString().let { content ->
        owner.updateIndicator(content)
    }

}
