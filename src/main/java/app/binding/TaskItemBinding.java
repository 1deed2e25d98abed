/*
 * Concrete data binding for the task item: it maps six views from the layout, then shows the
 * task's title and a formatted value string whenever its dirty bits call for it. dirtyFlags uses
 * bit 0x1 for a new task and bit 0x2 for a full invalidation. setTask and invalidateAll set those
 * bits, executeBindings reads and clears them under the object lock, and hasPendingBindings is
 * true while any bit remains.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatro.wallpaper.data.model.coin.Task;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class TaskItemBinding extends TaskItemBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout contentFrame;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 (the frame root) and slots 1 and 2 (the title and value texts) are not in this
        // table; the iconImage field receives slot 5, the view with id checkIV.
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.statusIV, 4);
        sViewsWithIds.put(R.id.checkIV, 5);
    }

    public TaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (LinearLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]
        );
        // contentFrame is the view in slot 0 and the only field this subclass adds to the base.
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Task task = mTask;
        String taskTitle = null;
        String coinValueResourcesString = null;
        Object taskValue = null;

        // Either bit triggers the same work, so a new task and a full rebind both recompute both
        // texts; for example, setTask alone leaves the flags at 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null task the title and value stay null, so the title text is cleared and the
            // value string is formatted with a null argument.
            if (task != null) {
                // read task.title
                taskTitle = task.getTitle();
                // read task.value
                taskValue = task.getValue();
            }
            // read @string/value
            coinValueResourcesString = this.valueText.getResources().getString(R.string.value, taskValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, taskTitle);
            TextViewBindingAdapter.setText(this.valueText, coinValueResourcesString);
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
    public final void setTask(@Nullable Task task) {
        this.mTask = task;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells registered callbacks that field 1 changed, and requestRebind
        // then schedules executeBindings to apply the new task.
        notifyPropertyChanged(1);
        requestRebind();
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
        // Variable id 1 is the only one accepted; any other id returns false, signalling that the
        // variable does not belong to this layout.
        if (variableId == 1) {
            setTask((Task) variable);
            return true;
        }
        return false;
    }
}
