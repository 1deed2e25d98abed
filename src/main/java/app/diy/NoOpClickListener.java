/*
 * Click handler that only reads DiyFontFragment.Companion and has no other effect; INSTANCE is the
 * one shared copy.
 */
package app.diy;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        DiyFontFragment.Companion companion = DiyFontFragment.Companion;
    }
}
