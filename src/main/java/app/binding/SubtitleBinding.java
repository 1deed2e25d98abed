/*
 * Wraps a layout whose root is itself an AppCompatTextView. The single field is both the root and
 * the only bound view, and getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SubtitleBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public SubtitleBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
