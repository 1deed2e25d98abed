/*
 * Holds a LinearLayoutCompat row with an image button and two text views. The constructor stores
 * the four references in final fields and does nothing else, so click handling and text setting
 * are left to the code that owns this binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ToolRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  public ToolRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton imageButton, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Returns the row root as the constructor received it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
