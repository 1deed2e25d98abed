/*
 * A shared, stateless long-click listener that always returns true, marking every long press on
 * its views as handled.
 */
package app.main;

import android.view.View;

import com.tallatro.wallpaper.ui.main.MainActivity;

public final class ConsumeLongClickListener implements View.OnLongClickListener {

    public static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int initialTabIndex = MainActivity.INITIAL_TAB_INDEX;
        return true;
    }

}
