/*
 * Pushes LiveData values into the DIY font fragment's views, with kind choosing the target. Kind 0
 * expects a List and replaces the font adapter's items with it. Any other kind expects a String
 * and writes it into the hex text field of the host's ColorPickerBinding.
 */
package app.diy;

import androidx.lifecycle.Observer;

import app.binding.ColorPickerBinding;
import app.click.BindingFragment;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final DiyFontFragment host;

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                DiyFontFragment fragment = host;
                // The cast fails if the observed LiveData emits anything other than a List, so
                // kind 0 must only observe list data.
                List list = (List) o;
                DiyFontFragment.Companion companion = DiyFontFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                FontAdapter fontAdapter = fragment.fontAdapter;
                AppUtils.checkNotNullExpression(list, "it");
                Objects.requireNonNull(fontAdapter);
                // Clearing and then adding keeps the adapter's own list object and swaps its
                // contents; notifyDataSetChanged then redraws every row.
                fontAdapter.getItems().clear();
                fontAdapter.getItems().addAll(list);
                fontAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                BindingFragment fragment = host;
                String s = (String) o;
                DiyFontFragment.Companion companion = DiyFontFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                AppUtils.checkNotNull(binding);
                ((ColorPickerBinding) binding).hexText.setText(s);
                return;
            }
        }
    }

    public LiveDataObserver(DiyFontFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
