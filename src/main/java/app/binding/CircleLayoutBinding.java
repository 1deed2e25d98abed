/*
 * Pairs a FrameLayout root with the CircleViewLayout inside it. The constructor just stores both
 * and getRoot returns the frame, so the caller must look up the child before building this.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CircleViewLayout;

public final class CircleLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CircleViewLayout circleLayout;

    public CircleLayoutBinding(@NonNull FrameLayout rootView, @NonNull CircleViewLayout circleLayout) {
        this.rootView = rootView;
        this.circleLayout = circleLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
