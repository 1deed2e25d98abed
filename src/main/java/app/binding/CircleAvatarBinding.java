package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

/**
 * Avatar row with a circular image, a ProgressBar and two texts under a LinearLayout root.
 */
public final class CircleAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final CircleImageView menuIcon;

  /**
   * menuText is declared as a ProgressBar, so progress and visibility calls apply to it, not text
   * ones.
   */
  @NonNull
  public final ProgressBar menuText;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * textView1 and textView2 share a type, so passing them in swapped order still compiles.
   */
  public CircleAvatarBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout layoutAvatar, @NonNull final CircleImageView menuIcon,
      @NonNull final ProgressBar menuText, @NonNull final AppCompatTextView textView1,
      @NonNull final AppCompatTextView textView2) {
    this.rootView = rootView;
    this.layoutAvatar = layoutAvatar;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
