/*
 * Dialog cancel listener offered as three shared instances, one per kind, each tied to a different
 * dialog class. Kind 0 reads DoubleRewardCoinFragment's companion, kind 1 reads
 * ReportDialogFragment's, and any other kind reads PuzzleCompleteDialog's, and the value read is
 * dropped.
 */
package app.dorvolin;

import android.content.DialogInterface;

import app.puzzle.dialog.PuzzleCompleteDialog;
import app.wallpaper.detail.ReportDialogFragment;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    /**
     * The constants cover kinds 0, 1 and 2, so callers can pass these shared instances instead of
     * creating new listeners.
     */
    public static final DismissCancelListener PRIMARY = new DismissCancelListener(0),
            SECONDARY = new DismissCancelListener(1),
            TERTIARY = new DismissCancelListener(2);

    public final int kind;

    public DismissCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling only touches the owning class's companion; nothing else happens.
        switch (kind) {
            case 0: {
                DoubleRewardCoinFragment.Companion companion = DoubleRewardCoinFragment.Companion;
                break;
            }

            case 1: {
                ReportDialogFragment.Companion companion = ReportDialogFragment.Companion;
                break;
            }

            default: {
                PuzzleCompleteDialog.Companion companion = PuzzleCompleteDialog.Companion;
                break;
            }
        }
    }
}
