package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Views of the crop screen, held directly with no lookups; getRoot returns the ConstraintLayout
 * passed as root.
 */
public final class CropActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UCropView cropView;
    @NonNull
    public final ToolBarView toolBar;

    public CropActivityBinding(@NonNull ConstraintLayout root, @NonNull UCropView cropView, @NonNull ToolBarView toolBar
    ) {
        this.root = root;
        this.cropView = cropView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
