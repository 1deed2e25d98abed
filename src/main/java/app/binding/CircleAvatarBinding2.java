/*
 * Holds a FrameLayout root with a CircleImageView avatar and a text view for the name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class CircleAvatarBinding2 implements ViewBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final FrameLayout root;

    /**
     * Order is root, avatar, name; the types differ, so a swap does not compile.
     */
    public CircleAvatarBinding2(@NonNull FrameLayout frameLayout, @NonNull CircleImageView circleImageView,
            @NonNull AppCompatTextView appCompatTextView) {
        this.root = frameLayout;
        this.avatar = circleImageView;
        this.name = appCompatTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
