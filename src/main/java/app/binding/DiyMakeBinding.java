/*
 * Holds the views of a ConstraintLayout screen: a frame, an image, a DiyMakeView, a seek bar with
 * two text views, a tool bar with its Group and an overlay view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;

public final class DiyMakeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final RatioImageView image;
    @NonNull
    public final DiyMakeView makeView;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final AppCompatTextView valueText;
    /**
     * A ConstraintLayout Group sets the visibility of the views it references rather than drawing
     * content itself.
     */
    @NonNull
    public final Group toolGroup;
    @NonNull
    public final DiyToolBarView toolBar;
    @NonNull
    public final View overlay;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The two AppCompatTextViews share a type: the first becomes titleText and the later one,
     * after seekBar, becomes valueText. overlay is typed as a plain View, so any view compiles
     * there.
     */
    public DiyMakeBinding(@NonNull ConstraintLayout root,
                           @NonNull FrameLayout frame, @NonNull AppCompatTextView titleText,
                           @NonNull RatioImageView image, @NonNull DiyMakeView makeView,
                           @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView valueText,
                           @NonNull Group group, @NonNull DiyToolBarView toolBar, @NonNull View overlay) {
        this.root = root;
        this.frame = frame;
        this.titleText = titleText;
        this.image = image;
        this.makeView = makeView;
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.toolGroup = group;
        this.toolBar = toolBar;
        this.overlay = overlay;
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
