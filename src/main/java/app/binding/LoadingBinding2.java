/*
 * Pairs a progress bar with a message text under a frame root, for a loading view whose parts the
 * caller passes in through the constructor; getRoot exposes the frame so the whole view can be
 * added to or removed from a parent as one unit.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;

    public LoadingBinding2(@NonNull FrameLayout root, @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
        this.root = root;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
