/*
 * Holds a ConstraintLayout screen built around a DiyPendingView, with a frame and a footer, two
 * Groups, two icons, a progress bar and three text views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.views.DiyPendingView;

public final class DiyPendingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View overlay;
    /**
     * group and emptyGroup are both ConstraintLayout Groups, each setting the visibility of the
     * views it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final FrameLayout footer;
    @NonNull
    public final DiyPendingView pendingView;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView textSubtitle;
    @NonNull
    public final AppCompatTextView textHint;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Several parameters share types, so position alone decides each field. The first FrameLayout
     * becomes frame and the second footer. The first Group becomes group and the second
     * emptyGroup. The image views go to iconLeft, then iconRight. The three text views go to
     * textTitle, textSubtitle and textHint in order. overlay is a plain View and accepts any view.
     */
    public DiyPendingBinding(@NonNull ConstraintLayout constraintLayout,
                              @NonNull FrameLayout frameLayout, @NonNull View view,
                              @NonNull Group group, @NonNull FrameLayout frameLayout2,
                              @NonNull DiyPendingView diyPendingView, @NonNull Group group2,
                              @NonNull AppCompatImageView appCompatImageView,
                              @NonNull AppCompatImageView appCompatImageView2, @NonNull ProgressBar progressBar,
                              @NonNull AppCompatTextView appCompatTextView,
                              @NonNull AppCompatTextView appCompatTextView2,
                              @NonNull AppCompatTextView appCompatTextView3) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.overlay = view;
        this.group = group;
        this.footer = frameLayout2;
        this.pendingView = diyPendingView;
        this.emptyGroup = group2;
        this.iconLeft = appCompatImageView;
        this.iconRight = appCompatImageView2;
        this.progress = progressBar;
        this.textTitle = appCompatTextView;
        this.textSubtitle = appCompatTextView2;
        this.textHint = appCompatTextView3;
    }

    /**
     * Returns the ConstraintLayout passed first.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
