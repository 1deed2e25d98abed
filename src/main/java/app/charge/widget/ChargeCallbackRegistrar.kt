package app.charge.widget

import app.floating.dismiss.FloatDismissCallback
import com.tallatro.widget.ChargeAnimLayout

class ChargeCallbackRegistrar(
    private val layout: ChargeAnimLayout,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The value must be a FloatDismissCallback.Builder; any other value, null included,
        // throws.
        val builder = value as FloatDismissCallback.Builder
        builder.dismissListener = ChargeLayoutClickListener(layout)
    }
}
