package app.coins.lucky

import android.content.DialogInterface

/** Listeners dialogs share: cancelling a dialog that keeps itself open does nothing more. */
object DialogListeners {
    val cancelListener = DialogInterface.OnCancelListener { }

    val onCancel: DialogInterface.OnCancelListener get() = cancelListener
}
