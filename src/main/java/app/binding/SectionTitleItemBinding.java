/*
 * Holds two AppCompatTextView references, rootView and titleText, stored as given by the
 * constructor, which is the only way to build it; getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * A feed section title: the layout's root is the title text itself.
 */
public final class SectionTitleItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public SectionTitleItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
