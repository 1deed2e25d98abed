/*
 * Holds a ConstraintLayout root with an edit field, a ToolBarView, two text views and a plain
 * view. All six references are final and set once by the constructor, which does no lookup, cast
 * or null check; the @NonNull marks are annotations only and are not enforced at run time.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class EditToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final View view;

  public EditToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editText,
      @NonNull ToolBarView toolBar, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull View view) {
    this.rootView = rootView;
    this.editText = editText;
    this.toolBar = toolBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
