/*
 * Holds a FrameLayout root with a nested content frame, an icon image and a text label, all
 * supplied by the caller. It looks nothing up, and getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * contentFrame has the same FrameLayout type as rootView. Swapping the first two constructor
     * arguments would compile but make getRoot return the inner frame.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    public FrameImageBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
                              @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
