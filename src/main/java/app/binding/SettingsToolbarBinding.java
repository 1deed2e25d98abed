/*
 * Holds the views of a settings toolbar under a constraint-layout root: a check box, a back icon,
 * left and right CenterTextLayout items, the toolbar itself and a title. All views are passed in
 * already resolved. leftItem and rightItem share a type, so swapping those arguments would compile
 * and bind the wrong sides.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

public final class SettingsToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final CenterTextLayout leftItem;
    @NonNull
    public final CenterTextLayout rightItem;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * No checks run on the arguments, so the NonNull annotations are the only guard.
     */
    public SettingsToolbarBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView backIcon,
            @NonNull CenterTextLayout leftItem,
            @NonNull CenterTextLayout rightItem,
            @NonNull Toolbar toolBar,
            @NonNull AppCompatTextView titleText
    ) {
        this.root = root;
        this.checkBox = checkBox;
        this.backIcon = backIcon;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
