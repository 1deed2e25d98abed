/*
 * Collects the views of the mystery wallpaper player screen under a constraint-layout root: a
 * content layout, a cover image, a loading bar, the mystery view and an ExoPlayer PlayerView. The
 * views arrive already resolved through the constructor. This class only holds them and returns
 * the root, so it neither creates nor releases a player.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;

public final class MysteryPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final MysteryWallpaperView mysteryView;
    @NonNull
    public final PlayerView playerView;

    public MysteryPlayerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage, @NonNull ProgressBar loadingBar, @NonNull MysteryWallpaperView mysteryView, @NonNull PlayerView playerView
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.loadingBar = loadingBar;
        this.mysteryView = mysteryView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
