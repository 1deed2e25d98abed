/*
 * Click listener whose branch is chosen by the type given to the constructor: FIRST (0) takes the
 * GeneralAdDialogFragment case.
 */
package app.dialogs;

import android.view.View;

import com.tallatro.wallpaper.ui.puzzle.view.PuzzleProgressView;

public final class ClickDispatcher implements View.OnClickListener {

    public static final ClickDispatcher FIRST = new ClickDispatcher(0);
    public static final ClickDispatcher SECOND = new ClickDispatcher(1);

    public final int type;

    public ClickDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // SECOND (1) and any other value fall to the default branch.
        switch (this.type) {
            case 0: {
                GeneralAdDialogFragment.Companion companion = GeneralAdDialogFragment.Companion;
                break;
            }
            default: {
                int i = PuzzleProgressView.INITIAL_PROGRESS;
            }
        }
    }
}
