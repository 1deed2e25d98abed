package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are AppCompatTextViews supplied by the caller. getRoot returns rootView, the view
 * that gets attached to a parent.
 */
public final class DualTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView firstText;

  public DualTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
