package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;

/**
 * Views under a ConstraintLayout: two plain Views, a CoinsViewLayout, an avatar image, an
 * ActionTextStateView and two text views.
 */
public final class CoinsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View background;

  @NonNull
  public final View overlay;

  @NonNull
  public final CoinsViewLayout coins;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ActionTextStateView actionState;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * background and overlay are both plain Views, and title and subtitle share a type. Only
   * argument order separates each pair.
   */
  public CoinsBinding2(@NonNull ConstraintLayout root, @NonNull View background,
      @NonNull View overlay, @NonNull CoinsViewLayout coins, @NonNull AppCompatImageView avatar,
      @NonNull ActionTextStateView actionState, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.root = root;
    this.background = background;
    this.overlay = overlay;
    this.coins = coins;
    this.avatar = avatar;
    this.actionState = actionState;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
