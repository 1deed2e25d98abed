/*
 * One click listener for two list kinds, with the meaning of target and item fixed by kind. Kind 0
 * expects a callback and a SelectItem and passes the item's text to the callback. Any other kind
 * expects a FontAdapter and one of its view holders and forwards the font in that row to the
 * adapter's click callback.
 */
package app.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.tallatro.wallpaper.data.model.diy.DiyFont;
import com.tallatro.wallpaper.data.model.select.SelectItem;
import app.diy.FontAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ItemClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object item;

    public ItemClickHandler(Object target, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The casts throw ClassCastException if target or item do not match the kind.
                Function1 interceptor = (Function1) target;
                SelectItem item = (SelectItem) this.item;
                AppUtils.checkParameterNotNull(interceptor, "$second");
                AppUtils.checkParameterNotNull(item, "$first");
                interceptor.invoke(item.getText());
                break;
            }
            default: {
                FontAdapter adapter = (FontAdapter) target;
                RecyclerView.ViewHolder viewHolder = (FontAdapter.FontViewHolder) this.item;
                AppUtils.checkParameterNotNull(adapter, "this$0");
                AppUtils.checkParameterNotNull(viewHolder, "this$1");
                // The position is read at click time; getOrNull returns null for NO_POSITION (-1)
                // or an index past the list, so a click on an unbound or stale row is ignored.
                DiyFont diyFont = CollectionsKt.getOrNull(adapter.getItems(), viewHolder.getBindingAdapterPosition());
                if (diyFont != null) {
                    // The adapter's callback is optional; with none set the click has no effect.
                    Function1 interceptor = adapter.getOnItemClick();
                    if (interceptor != null) {
                        interceptor.invoke(diyFont);
                    }
                }
                break;
            }
        }
    }
}
