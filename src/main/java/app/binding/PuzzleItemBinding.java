/*
 * Concrete data binding for the puzzle item. It maps the layout's views into a six-slot array and
 * wires them into the base fields. On a full rebind it sizes the ratio image to the screen's
 * aspect ratio. dirtyFlags is the only state: the constructor and invalidateAll set bit 0x2,
 * executeBindings swaps it to zero under the object lock, and hasPendingBindings reports true
 * while any bit remains. It declares no variables and observes no fields, so setVariable and
 * onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatro.view.RatioImageView;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView;

import app.util.AppUtils;
import app.util2.DisplayUtils;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class PuzzleItemBinding extends PuzzleItemBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by these ids; slots 0 and 1, which the constructor casts to
        // CardView and RatioImageView, are not in this table.
        sViewsWithIds.put(R.id.tagIV, 2);
        sViewsWithIds.put(R.id.puzzleBridge, 3);
        sViewsWithIds.put(R.id.valueLayout, 4);
        sViewsWithIds.put(R.id.valueTV, 5);
    }

    public PuzzleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PuzzleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RatioImageView) bindings[1], (PuzzleBridgeView) bindings[3], (ImageView) bindings[2], (FrameLayout) bindings[4], (TextView) bindings[5]
        );
        ratioImage.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the data-binding library
        // return the same object for this view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float ratioImageViewBindingAdapterRatio = 0f;
        RatioImageView ratioImageViewBindingAdapter0;

        // Only bit 0x2 gates the ratio, and only the constructor and invalidateAll set it, so the
        // ratio is recomputed on a full rebind alone.
        if ((dirtyFlags & 0x2L) != 0) {
            ratioImageViewBindingAdapter0 = this.ratioImage;
            ratioImageViewBindingAdapterRatio = DisplayUtils.INSTANCE.getScreenRatio(this.getRoot().getContext());
            AppUtils.checkParameterNotNull(ratioImageViewBindingAdapter0, "ratioImageView");
            // A ratio of zero or below leaves the image's current ratio as it was.
            if (ratioImageViewBindingAdapterRatio > 0) {
                ratioImageViewBindingAdapter0.setRatio(ratioImageViewBindingAdapterRatio);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object arg, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
