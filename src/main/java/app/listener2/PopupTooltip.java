package app.listener2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;

// A text tooltip in a PopupWindow at its anchor view; the arrow toward the anchor follows the popup (ScrollChangedListener).
public final class PopupTooltip {

    public static final class Arrows {
        public final View topArrow;
        public final View bottomArrow;

        Arrows(View topArrow, View bottomArrow) {
            this.topArrow = topArrow;
            this.bottomArrow = bottomArrow;
        }
    }

    public final WeakReference<View> anchorRef;
    public final String text;
    public PopupWindow popupWindow;
    public Arrows arrows;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangedListener(this);

    public PopupTooltip(String text, View anchor) {
        this.text = text;
        this.anchorRef = new WeakReference<>(anchor);
    }

    /** Shows the tooltip below the anchor (above it when there is no room); a shown one is replaced. */
    public void show() {
        View anchor = anchorRef.get();
        if (anchor == null) return;
        dismiss();
        Context context = anchor.getContext();
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View top = arrow(context, size);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setPadding(size, size, size, size);
        View bottom = arrow(context, size);
        content.addView(top);
        content.addView(label);
        content.addView(bottom);
        arrows = new Arrows(top, bottom);
        popupWindow = new PopupWindow(content, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        anchor.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        popupWindow.showAsDropDown(anchor);
        scrollListener.onScrollChanged();
        content.setOnClickListener(v -> dismiss());
    }

    public void dismiss() {
        View anchor = anchorRef.get();
        if (anchor != null) anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (popupWindow != null) popupWindow.dismiss();
        popupWindow = null;
    }

    private static View arrow(Context context, int size) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new LinearLayout.LayoutParams(size * 2, size));
        return view;
    }
}
