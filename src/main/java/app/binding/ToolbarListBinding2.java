package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a toolbar listRV screen with its progress bar and empty state. getRoot returns the
 * ConstraintLayout.
 */
public final class ToolbarListBinding2 implements ViewBinding {
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final RecyclerView listRV;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout root;

    /**
     * After the root the order is emptyGroup, listRV, progress, emptyText, toolbar. Every type
     * differs, so a misordered call does not compile.
     */
    public ToolbarListBinding2(@NonNull ConstraintLayout constraintLayout,
            @NonNull Group group, @NonNull RecyclerView recyclerView,
            @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull Toolbar toolbar) {
        this.root = constraintLayout;
        this.emptyGroup = group;
        this.listRV = recyclerView;
        this.progress = progressBar;
        this.emptyText = textView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
