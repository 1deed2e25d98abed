/*
 * Holds a LinearLayout root with a frame container, a circular avatar image, a progress bar and
 * name and status text views as final references. Nothing is looked up here; getRoot returns the
 * linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * nameText and statusText share AppCompatTextView, so their argument order alone decides which
     * field gets which view.
     */
    public UserProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull CircleImageView avatarImage, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
