/*
 * Bottom sheet whose collapsed peek height is set to the full display height.
 */
package app.click

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class FullHeightBottomSheet : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The sheet's behavior belongs to view.parent; if the cast or the lookup fails, the
            // exception is ignored and the default peek height stays.
            val behavior = BottomSheetBehavior.from(view.parent as View)
            // Sizes the sheet by the full screen height
            behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        } catch (ignore: Exception) {

        }
    }
}
