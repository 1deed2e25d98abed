/*
 * Wraps a layout whose only view is a PlayerView and exposes it as both rootView and playerView.
 * inflate creates that view and casts the layout root rather than searching for a child, so one
 * object backs both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.Objects;

public final class VideoBinding implements ViewBinding {
    @NonNull
    public final PlayerView rootView;

    @NonNull
    public final PlayerView playerView;

    public VideoBinding(@NonNull PlayerView rootView, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    // Inflates the layout and attaches it to the given parent when one is passed.
    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_wallpaper_video, parent, false);
        if (parent != null) {
            parent.addView(root);
        }
        // requireNonNull throws with the message "rootView" if inflation returned nothing. The
        // following cast requires the layout's top element to be a PlayerView.
        Objects.requireNonNull(root, "rootView");

        PlayerView playerView = (PlayerView) root;
        return new VideoBinding(playerView, playerView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
