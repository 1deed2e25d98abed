/*
 * Full-height bottom sheet that matches its parent and is drawn without a frame in the
 * TransparentBottomDialog style. The sheet container's background is cleared, so only the
 * content's own background shows.
 */
package app.click

import android.graphics.Color
import android.os.Bundle
import android.view.View
import cool.wallpapers.themes.widget.icon.background.pack.R

open class TransparentBottomSheet : MatchParentBottomSheet() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
}
