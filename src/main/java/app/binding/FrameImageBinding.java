/*
 * Holds a FrameLayout root and one AppCompatImageView, both set once in the constructor and read
 * through final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class FrameImageBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final AppCompatImageView imageView;
  
  public FrameImageBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // Returns the FrameLayout root given to the constructor.
    return root;
  }
}
