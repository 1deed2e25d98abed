/*
 * Holds one caller-supplied AppCompatTextView that is the entire layout and is returned by
 * getRoot. There are no child views and no inflation or lookup here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public TitleTextBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
