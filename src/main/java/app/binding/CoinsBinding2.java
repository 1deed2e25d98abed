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
 * Views under a ConstraintLayout: two plain Views, a CoinsViewLayout, an ivCoinLight image, an
 * ActionTextStateView and two text views.
 */
public final class CoinsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View adBottomView;

  @NonNull
  public final View bgAlphaView;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final AppCompatImageView ivCoinLight;

  @NonNull
  public final ActionTextStateView stateView;

  @NonNull
  public final AppCompatTextView tvThanks;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * adBottomView and bgAlphaView are both plain Views, and tvThanks and tvTitle share a type. Only
   * argument order separates each pair.
   */
  public CoinsBinding2(@NonNull ConstraintLayout root, @NonNull View adBottomView,
      @NonNull View bgAlphaView, @NonNull CoinsViewLayout coinLayout, @NonNull AppCompatImageView ivCoinLight,
      @NonNull ActionTextStateView stateView, @NonNull AppCompatTextView tvThanks,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.adBottomView = adBottomView;
    this.bgAlphaView = bgAlphaView;
    this.coinLayout = coinLayout;
    this.ivCoinLight = ivCoinLight;
    this.stateView = stateView;
    this.tvThanks = tvThanks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
