/*
 * Holds direct references to the views of one card layout: a ConstraintLayout root with an
 * action-state view, a scrim view, a ratio card, a coins view, a close image, title and subtitle
 * texts and a divider. Callers build it with all nine views already found and read the public
 * final fields instead of searching the tree again; getRoot hands back the ConstraintLayout passed
 * in as rootView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.view.RatioCardView;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;

import androidx.viewbinding.ViewBinding;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ActionTextStateView actionState;

  @NonNull
  public final View scrim;

  @NonNull
  public final RatioCardView ratioCard;

  @NonNull
  public final CoinsViewLayout coinsView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * Each argument is stored unchanged in its matching field; nothing is looked up or checked here,
   * so the caller must pass views that match the layout and keep the two AppCompatTextView and two
   * View arguments in this order.
   */
  public ActionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionTextStateView actionState, @NonNull View scrim,
      @NonNull RatioCardView ratioCard, @NonNull CoinsViewLayout coinsView,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider) {
    this.rootLayout = rootView;
    this.actionState = actionState;
    this.scrim = scrim;
    this.ratioCard = ratioCard;
    this.coinsView = coinsView;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
