/*
 * Declares the data-binding base for the puzzle item layout, holding its ratio image, puzzle
 * bridge view, tag image, value frame and value text. The static inflate passes the layout id to
 * ViewDataBinding.inflateInternal, which creates the concrete subclass registered for that layout,
 * and refresh is left for that subclass to define.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatro.view.RatioImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView;

public abstract class PuzzleItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final RatioImageView ratioImage;
    @NonNull
    public final PuzzleBridgeView puzzleBridge;
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final FrameLayout valueLayout;
    @NonNull
    public final TextView valueText;

    public static final int bindingId;

    static {
        bindingId = 0;
    }

    public PuzzleItemBaseBinding(Object bindingComponent, View root, RatioImageView ratioImage, PuzzleBridgeView puzzleBridge, ImageView tagImage, FrameLayout valueLayout, TextView valueText
    ) {
        // The zero tells ViewDataBinding that this layout observes no fields, which is why
        // subclasses have nothing to track in onFieldChange.
        super(bindingComponent, root, 0);
        this.ratioImage = ratioImage;
        this.puzzleBridge = puzzleBridge;
        this.tagImage = tagImage;
        this.valueLayout = valueLayout;
        this.valueText = valueText;
    }

    public abstract void refresh();

    @NonNull
    public static PuzzleItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.puzzle_item_base, parent, attachToParent, null);
    }
}
