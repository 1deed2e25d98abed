/*
 * Cancel listener for two cases chosen by type: FIRST (0) refers to ParallaxLiveHelper's
 * companion, SECOND (1) and any other value to BirthdayDialogFragment's companion.
 */
package app.dialogs;

import android.content.DialogInterface;

import profiletag.BirthdayDialogFragment;

public final class TertiaryCancelDispatcher implements DialogInterface.OnCancelListener {
    public static final TertiaryCancelDispatcher FIRST = new TertiaryCancelDispatcher(0);
    public static final TertiaryCancelDispatcher SECOND = new TertiaryCancelDispatcher(1);
    public final int type;

    public TertiaryCancelDispatcher(int n) {
        this.type = n;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        // Only 0 has its own case, so any value other than 0 reaches the birthday branch.
        switch (this.type) {
            case 0: {
                ParallaxLiveHelper.Companion companion = ParallaxLiveHelper.Companion;
                break;
            }
            default: {
                BirthdayDialogFragment.Companion companion = BirthdayDialogFragment.Companion;
            }
        }
    }
}
