/*
 * Holds a FrameLayout root with an icon image, a progress bar and two nested bindings, so one
 * holder also exposes views from two sub-layouts; getRoot returns only the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A nested binding rather than a view; its children are reached through its own fields.
     */
    @NonNull
    public final SimpleTextBinding contentBinding;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoinsLayoutBinding footerBinding;

    public LoadingStateBinding(@NonNull FrameLayout rootView, @NonNull SimpleTextBinding contentBinding, @NonNull AppCompatImageView iconImage, @NonNull ProgressBar progressBar, @NonNull CoinsLayoutBinding footerBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
