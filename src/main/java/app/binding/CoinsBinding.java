/*
 * Binds the dialog_fragment_lucky_award layout: inflate builds the view tree and passes it to
 * bind, which finds five required children by id and wraps them with the root in one holder whose
 * final fields are never null. A missing child stops binding with a NullPointerException naming
 * that child's resource, so no half-filled holder escapes.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class CoinsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoinsViewLayout coinLayout;

    @NonNull
    public final FrameLayout flAgain;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView tvAwardText;

    @NonNull
    public final AppCompatTextView tvAwardOk;

    public CoinsBinding(@NonNull ConstraintLayout rootView, @NonNull CoinsViewLayout coinLayout, @NonNull FrameLayout flAgain, @NonNull View divider, @NonNull AppCompatTextView tvAwardText, @NonNull AppCompatTextView tvAwardOk) {
        this.rootView = rootView;
        this.coinLayout = coinLayout;
        this.flAgain = flAgain;
        this.divider = divider;
        this.tvAwardText = tvAwardText;
        this.tvAwardOk = tvAwardOk;
    }

    /**
     * Inflates with attachToParent fixed to false so the returned view is the layout's own root
     * rather than parent, while parent still supplies layout parameters; the root is then added by
     * hand. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static CoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_lucky_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out leaves id at the first child not
        // found; later children are not searched.
        missingId: {
            id = R.id.coin_layout;
            CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinLayout == null) {
                break missingId;
            }
            id = R.id.fl_again;
            FrameLayout flAgain = ViewBindings.findChildViewById(rootView, id);
            if (flAgain == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.tv_award_text;
            AppCompatTextView tvAwardText = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardText == null) {
                break missingId;
            }
            id = R.id.tv_award_ok;
            AppCompatTextView tvAwardOk = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardOk == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout with any other root type throws
            // ClassCastException here.
            return new CoinsBinding((ConstraintLayout) rootView, coinLayout, flAgain, divider, tvAwardText, tvAwardOk);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, e.g. a
        // missing divider yields a message ending in id/divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
