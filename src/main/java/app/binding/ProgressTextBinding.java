/*
 * Holds a ConstraintLayout with two icons, a ProgressBar and title and subtitle text views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Same-typed pairs depend on order: the first image view becomes iconStart and the second
     * iconEnd, the first text view becomes titleText and the second subtitleText. A swap compiles
     * and binds the wrong view.
     */
    public ProgressTextBinding(@NonNull ConstraintLayout constraintLayout,
                                @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
                                @NonNull ProgressBar progressBar, @NonNull AppCompatTextView appCompatTextView,
                                @NonNull AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        this.iconStart = appCompatImageView;
        this.iconEnd = appCompatImageView2;
        this.progress = progressBar;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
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
