package app.diy;

import android.view.View;

import app.util.AppUtils;

/**
 * Shared click handler for the DIY font screen. With kind 0, the clicked view drives the tab
 * selection. Every other kind posts position 4 to the DIY view model, which closes the menu.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final DiyFontFragment host;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DiyFontFragment fragment = host;
                DiyFontFragment.Companion companion = DiyFontFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                AppUtils.checkNotNullExpression(view, "it");
                fragment.updateTabSelection(view);
                return;
            }
            default: {
                DiyFontFragment fragment = host;
                DiyFontFragment.Companion companion = DiyFontFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                fragment.getDiyViewModel().postPosition(4);
                return;
            }
        }
    }

    public ClickListener(DiyFontFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
