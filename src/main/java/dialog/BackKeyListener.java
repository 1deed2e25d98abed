/*
 * Key listener for dialogs, with the behaviour chosen by an integer mode. Mode 0 only checks for
 * the back key. Any other mode first logs a "privacy_pop"/"back_click" event whose bundle records
 * the device's EU-region result, then checks for the back key. The two shared instances cover
 * modes 0 and 1.
 */
package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tallatro.wallpaper.WallpaperApplication;

import app.telemetry.AnalyticsTracker;
import privacy.dialog.EuRegionKt;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * The only state is the final mode, so each constant can be attached to any number of dialogs.
     */
    public static final BackKeyListener DEFAULT = new BackKeyListener(0);
    public static final BackKeyListener PRIVACY = new BackKeyListener(1);

    public final int mode;

    public BackKeyListener(int mode) {
        this.mode = mode;
    }

    // Swallows the back key; the privacy variant also reports every key event it receives.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;
            default:
                boolean outsideEu = !EuRegionKt.isEuRegion(WallpaperApplication.getContext());
                Bundle bundle = new Bundle();
                // The double negation writes "1" when isEuRegion is true and "0" when it is false.
                bundle.putString("eu", outsideEu ? "0" : "1");
                AnalyticsTracker.logEvent("privacy_pop", "back_click", bundle);
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
