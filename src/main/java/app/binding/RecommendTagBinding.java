/*
 * Inflates item_recommend_tag, whose root is itself a text view, and exposes that one view under
 * both rootView and labelText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.Objects;

public final class RecommendTagBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView labelText;

    public RecommendTagBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @NonNull
    public static RecommendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attach is false and the root is never added to parent, so the caller must attach getRoot
        // itself. parent only informs the generated layout params.
        View root = inflater.inflate(R.layout.item_recommend_tag, parent, false);
        Objects.requireNonNull(root, "rootView");
        AppCompatTextView textView = (AppCompatTextView) root;

        // Both fields receive the same view, so any change made through labelText is a change to
        // the root.
        return new RecommendTagBinding(textView, textView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
