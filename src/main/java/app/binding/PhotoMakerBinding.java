package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView;

/**
 * Holds the photo maker editor views. getRoot returns the ConstraintLayout.
 */
public final class PhotoMakerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView previewImage;
    @NonNull
    public final View touchOverlay;
    @NonNull
    public final View shadow;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final PhotoMakerView photoMaker;
    @NonNull
    public final FrameLayout bottomBar;
    @NonNull
    public final View spacer;
    @NonNull
    public final View spacerEnd;
    @NonNull
    public final AppCompatImageView saveButton;
    @NonNull
    public final Group toolsGroup;
    @NonNull
    public final AppCompatImageView undoButton;
    @NonNull
    public final AppCompatImageView redoButton;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final View placeholder;
    @NonNull
    public final AppCompatImageView helpIcon;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Argument order is the only guard here. Six plain Views and seven image views share types, so
     * a swap compiles and binds the wrong widget. After the root the order is frame, coverImage,
     * divider, previewImage, touchOverlay, shadow, closeButton, photoMaker, bottomBar, spacer,
     * spacerEnd, saveButton, toolsGroup, undoButton, redoButton, progress, placeholder, helpIcon.
     */
    public PhotoMakerBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView,
            @NonNull View view, @NonNull AppCompatImageView imageView,
            @NonNull View view2, @NonNull View view3,
            @NonNull AppCompatImageView appCompatImageView2, @NonNull PhotoMakerView photoMakerView,
            @NonNull FrameLayout frameLayout2, @NonNull View view4,
            @NonNull View view5, @NonNull AppCompatImageView appCompatImageView3,
            @NonNull Group group, @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5, @NonNull ProgressBar progressBar, @NonNull View view6,
            @NonNull AppCompatImageView appCompatImageView6) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.coverImage = appCompatImageView;
        this.divider = view;
        this.previewImage = imageView;
        this.touchOverlay = view2;
        this.shadow = view3;
        this.closeButton = appCompatImageView2;
        this.photoMaker = photoMakerView;
        this.bottomBar = frameLayout2;
        this.spacer = view4;
        this.spacerEnd = view5;
        this.saveButton = appCompatImageView3;
        this.toolsGroup = group;
        this.undoButton = appCompatImageView4;
        this.redoButton = appCompatImageView5;
        this.progress = progressBar;
        this.placeholder = view6;
        this.helpIcon = appCompatImageView6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
