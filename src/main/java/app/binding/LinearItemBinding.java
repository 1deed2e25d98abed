/*
 * Holds a LinearLayout root with a label, a FrameLayout container, a subtitle and an icon.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayout root;

    /**
     * The two AppCompatTextViews are told apart only by position: the first becomes label and the
     * second, after the container, becomes subtitle; a swap compiles.
     */
    public LinearItemBinding(@NonNull LinearLayout root,
                              @NonNull AppCompatTextView appCompatTextView, @NonNull FrameLayout frameLayout,
                              @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView appCompatImageView) {
        this.root = root;
        this.label = appCompatTextView;
        this.container = frameLayout;
        this.subtitle = appCompatTextView2;
        this.icon = appCompatImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
