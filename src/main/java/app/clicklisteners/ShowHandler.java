/*
 * Routes a dialog's show event by an integer selector fixed at construction. A value of 0 runs the
 * unlock fragment's shown callback. Any other value treats the dialog as the rate-us sheet: it
 * records that the sheet was shown and logs an analytics event naming its source.
 */
package app.clicklisteners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tallatro.wallpaper.data.model.args.WallpaperArgs;

import app.telemetry.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.AppUtils;
import app.util2.SpUtils;
import app.rateus.RateUsFragment;

final public class ShowHandler implements DialogInterface.OnShowListener {

    public final BottomSheetDialogFragment dialog;
    public final int action;

    /**
     * Each branch casts the dialog to the type its selector implies, so the selector must match
     * the dialog's real class or a ClassCastException is thrown.
     */
    @Override public final void onShow(DialogInterface targetDialogInterface) { switch (action) {
        case 0 : {
            UnlockDialogFragment fragment = (UnlockDialogFragment) dialog ;
            UnlockDialogFragment.Companion companion = UnlockDialogFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            Function0<Unit> onShown = fragment.getOnShown();
            if (onShown == null) {
            } else {
                onShown.invoke();
            }
        } break;

        default : {
            RateUsFragment fragment = (RateUsFragment) dialog ;
            RateUsFragment.Companion companion = RateUsFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // This preference is set to true on every show, not only the first.
            SpUtils.INSTANCE.putBoolean("rate_dialog_shown", true);

            String source ;
            WallpaperArgs wallpaperArgs = fragment.getArgs();
            if (wallpaperArgs == null) {
                source = null;
            } else {
                source = wallpaperArgs.getSource();
            }
            // Missing args and a missing source both become an empty string, so the event always
            // carries a source entry.
            if (source == null) source = "";

            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            AnalyticsTracker.logEvent("rate", "show", bundle);
        } break;
    } }

    public ShowHandler(BottomSheetDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

}
