package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;

/**
 * Binding for the DIY editor screen. It stores references only and does no lookups.
 */
public final class DiyEditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final DiyMakeView diyMakeView;

    @NonNull
    public final AppCompatSeekBar sizeSeekBar;

    @NonNull
    public final AppCompatTextView sizeLabel;

    @NonNull
    public final AppCompatSeekBar rotationSeekBar;

    @NonNull
    public final AppCompatTextView rotationLabel;

    @NonNull
    public final DiyToolBarView toolBar;

    /**
     * Parameter order differs from field order, with divider coming last. The two seek bars share
     * a type, as do the three text views, so swapping size and rotation controls compiles and
     * silently binds the wrong ones.
     */
    public DiyEditorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView imageView,
                            @NonNull DiyMakeView diyMakeView, @NonNull AppCompatSeekBar sizeSeekBar,
                            @NonNull AppCompatTextView sizeLabel, @NonNull AppCompatSeekBar rotationSeekBar,
                            @NonNull AppCompatTextView rotationLabel, @NonNull DiyToolBarView toolBar,
                            @NonNull View divider) {
        this.rootView = rootView;
        this.frame = frame;
        this.titleText = titleText;
        this.imageView = imageView;
        this.diyMakeView = diyMakeView;
        this.sizeSeekBar = sizeSeekBar;
        this.sizeLabel = sizeLabel;
        this.rotationSeekBar = rotationSeekBar;
        this.rotationLabel = rotationLabel;
        this.toolBar = toolBar;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
