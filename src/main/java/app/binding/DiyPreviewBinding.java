package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout;

/**
 * Binding for the DIY preview screen. It holds references only and does no lookups.
 */
public final class DiyPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    @NonNull
    public final DiyPreviewLayout previewLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * divider comes third, before previewLayout. The two text views come last, title then
     * subtitle; they share a type, so swapping them compiles but puts text in the wrong view.
     */
    public DiyPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
                             @NonNull View divider, @NonNull DiyPreviewLayout previewLayout,
                             @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.frame = frame;
        this.divider = divider;
        this.previewLayout = previewLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
