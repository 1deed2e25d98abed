package app.charge.widget

import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.tallatro.widget.ChargeAnimLayout

class ChargeCallbackRegistrar(
    private val layout: ChargeAnimLayout,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The value must be a FloatCallbacks.Builder; any other value, null included,
        // throws.
        val builder = value as FloatCallbacks.Builder
        builder.dismissListener = ChargeLayoutClickListener(layout)
    }
}
