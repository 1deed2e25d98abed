package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

/**
 * FrameLayout root with left and right CenterTextLayouts and left and right images.
 */
public final class CenterPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CenterTextLayout leftText;

  @NonNull
  public final CenterTextLayout rightText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * Each left and right pair shares a type, so swapping a pair compiles but mirrors the bindings.
   */
  public CenterPairBinding(@NonNull FrameLayout root, @NonNull CenterTextLayout leftText,
      @NonNull CenterTextLayout rightText, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon) {
    this.root = root;
    this.leftText = leftText;
    this.rightText = rightText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
