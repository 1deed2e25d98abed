/*
 * Holds direct references to the four views of a background content screen: a frame root, an icon,
 * a progress bar and the content layout, all supplied by the caller. Nothing here inflates or
 * looks up views, so the caller must pass non-null views of the declared types; getRoot returns
 * the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.BgContentLayout;

public final class BgContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BgContentLayout contentView;

    public BgContentBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon, @NonNull ProgressBar progressBar, @NonNull BgContentLayout contentView
    ) {
        this.root = root;
        this.icon = icon;
        this.progressBar = progressBar;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
