/*
 * Holds a LinearLayout root with a frame container, a text input, four text labels and a separator
 * view as final references. Nothing is looked up here; the caller passes views already found, and
 * getRoot returns the linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SearchFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final View separator;

    /**
     * labelOne to labelFour share AppCompatTextView, so their argument order alone decides which
     * label lands in which field.
     */
    public SearchFormBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer, @NonNull AppCompatEditText inputField, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour, @NonNull View separator) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.inputField = inputField;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.separator = separator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
