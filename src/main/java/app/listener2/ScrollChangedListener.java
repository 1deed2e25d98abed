/*
 * On each scroll of the observed view tree, re-checks a PopupTooltip's popup and switches which of
 * its two arrow views is visible, based on whether the popup sits above its anchor. The work
 * happens only while the anchor reference is alive and the popup is showing. Errors go to
 * CrashShield instead of propagating.
 */
package app.listener2;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import app.crash.CrashShield;
import app.util3.AppUtils;

//滑动监听
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final PopupTooltip tooltip;

    public ScrollChangedListener(PopupTooltip popupTooltip) {
        this.tooltip = popupTooltip;
    }

    @Override
    public final void onScrollChanged() {
        PopupTooltip tooltip = this.tooltip;

        // When CrashShield has marked PopupTooltip as shielded, the update is skipped entirely.
        if (CrashShield.isShielded(PopupTooltip.class)) {
            return;
        }
        try {
            AppUtils.checkNotNullParameter(tooltip, "this$0");
            if (tooltip.anchorRef.get() != null) {
                PopupWindow popupWindow = tooltip.popupWindow;
                // Show the arrow that points toward the anchor, depending on where the popup sits.
                if (popupWindow != null && popupWindow.isShowing()) {
                    if (popupWindow.isAboveAnchor()) {
                        PopupTooltip.Arrows arrows = tooltip.arrows;
                        if (arrows != null) {
                            // 4 and 0 are View.INVISIBLE and View.VISIBLE; INVISIBLE keeps the
                            // hidden arrow's space in the layout.
                            arrows.topArrow.setVisibility(4);
                            arrows.bottomArrow.setVisibility(0);
                        }
                    } else {
                        PopupTooltip.Arrows arrows2 = tooltip.arrows;
                        if (arrows2 != null) {
                            arrows2.topArrow.setVisibility(0);
                            arrows2.bottomArrow.setVisibility(4);
                        }
                    }
                }
            }
        } catch (Throwable error) {
            CrashShield.reportCrash(error, PopupTooltip.class);
        }
    }
}
