/*
 * Reacts to clicks on the DIY font screen for a host fragment, with kind choosing the action. Kind
 * 0 passes the clicked view to the host's tab selection. Any other kind reads the current hex text
 * from the host's ColorPickerBinding and opens a new DiyInputDialog on the host's child fragment
 * manager under the tag input_diy_text. That dialog gets the text as its origin_text argument only
 * when the text is not blank.
 */
package app.diy;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.binding.ColorPickerBinding;
import app.util.AppUtils;

import com.facebook.appevents.o_2;

import java.util.Objects;

public final class InputClickListener implements View.OnClickListener {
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
                DiyInputDialog.Companion inputCompanion = DiyInputDialog.Companion;
                androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                // The host's view binding must exist when this click arrives; checkNotNull rejects
                // a null binding before the cast below.
                AppUtils.checkNotNull(binding);
                String text = ((ColorPickerBinding) binding).hexText.getText().toString();
                Objects.requireNonNull(inputCompanion);
                DiyInputDialog inputDialog = new DiyInputDialog();
                // pass the current text only when it is not blank
                boolean hasText = text != null && ! kotlin.text.StringsKt.isBlank(text);
                if (hasText) {
                    inputDialog.setArguments(o_2.bundle(new kotlin.Pair<>("origin_text", text)));
                }
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                AppUtils.checkNotNullExpression(childFragmentManager, "childFragmentManager");
                AnalyticsEvents.showDialogSafely(inputDialog, childFragmentManager, "input_diy_text");
                return;
            }
        }
    }

    public InputClickListener(DiyFontFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
