/*
 * Declares the data-binding base for a task list item, exposing its icon, content layout, status
 * image, title and value views plus the bound Task. Callers inflate through the static method,
 * which lets ViewDataBinding pick the concrete subclass for the task_item_base layout, and then
 * push data with setTask. The subclass decides how the task reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallatro.wallpaper.data.model.coin.Task;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public abstract class TaskItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    /**
     * Holds the last task passed to setTask; it may be null, and subclasses read it when
     * rebinding.
     */
    public Task mTask;

    public static final int bindingId;

    static {
        bindingId = 0;
    }

    public TaskItemBaseBinding(Object bindingComponent, View root, ImageView iconImage, LinearLayout contentLayout, ImageView statusImage, TextView titleText, TextView valueText
    ) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setTask(@Nullable Task task);

    @NonNull
    public static TaskItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.task_item_base, parent, attachToParent, null);
    }
}
