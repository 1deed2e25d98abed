/*
 * Wraps a single message text view and its constraint-layout root, both supplied by the caller;
 * getRoot hands back the root so the pair can be placed or removed as one view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView messageText;

    public SimpleTextBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
