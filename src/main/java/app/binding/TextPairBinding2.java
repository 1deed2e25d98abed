/*
 * Holds a LinearLayout root with a title and a subtitle text view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final LinearLayout root;

    /**
     * Both text views share a type: the first becomes titleText and the second subtitleText, so
     * swapping them still compiles.
     */
    public TextPairBinding2(@NonNull LinearLayout linearLayout,
            @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.root = linearLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
