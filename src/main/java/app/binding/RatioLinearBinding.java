/*
 * Holds two RatioLinearLayout references, root and content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioLinearLayout;

public final class RatioLinearBinding implements ViewBinding {
    @NonNull
    public final RatioLinearLayout root;
    @NonNull
    public final RatioLinearLayout content;

    /**
     * Both parameters share a type, so root must come first; the same view may be passed for both.
     */
    public RatioLinearBinding(@NonNull RatioLinearLayout root, @NonNull RatioLinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
