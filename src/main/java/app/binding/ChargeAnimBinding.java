/*
 * Holds a FrameLayout root with a ChargeAnimLayout, an icon and a ProgressBar; every field is
 * final and set only by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.widget.ChargeAnimLayout;

public final class ChargeAnimBinding implements ViewBinding {
    @NonNull
    public final ChargeAnimLayout chargeAnim;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final FrameLayout root;

    /**
     * Order is root, chargeAnim, icon, progress; every type differs, so a swap is caught at
     * compile time.
     */
    public ChargeAnimBinding(@NonNull FrameLayout frameLayout, @NonNull ChargeAnimLayout chargeAnimLayout,
            @NonNull AppCompatImageView appCompatImageView, @NonNull ProgressBar progressBar) {
        this.root = frameLayout;
        this.chargeAnim = chargeAnimLayout;
        this.icon = appCompatImageView;
        this.progress = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
