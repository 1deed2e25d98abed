/*
 * Inflates item_tag_indicator_view and binds it without any id lookup. The inflated root is
 * checked for null, cast to AppCompatTextView and stored as both rootView and rootText, so the two
 * fields hold the same object whenever the binding is built by inflate.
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

public final class TagIndicatorBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView rootText;

  public TagIndicatorBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters here; the view is never attached to it, and there is
    // no option to attach.
    View root = inflater.inflate(R.layout.item_tag_indicator_view, parent, false);
    Objects.requireNonNull(root, "rootView");

    // The layout's root view is also its only text view
    AppCompatTextView tagIndicator = (AppCompatTextView) root;

    return new TagIndicatorBinding(tagIndicator, tagIndicator);
  }
}
