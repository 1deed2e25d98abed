/*
 * Holds a ConstraintLayout root with an AppCompatEditText input, a ToolBarView and an
 * AppCompatTextView title. The constructor takes all four views already built and stores them as
 * they are, with no lookup or inflation, and getRoot returns the ConstraintLayout so a caller can
 * place the whole tree.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final AppCompatTextView title;

  public ToolBarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatEditText input,
      @NonNull ToolBarView toolBar, @NonNull AppCompatTextView title) {
    this.root = root;
    this.input = input;
    this.toolBar = toolBar;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
