/*
 * Wraps a card layout's views so callers reach them as typed final fields instead of repeated
 * lookups. The static bind method takes an already inflated root and finds each required child by
 * id in a fixed order. It then hands all of them, with the cast root, to the constructor. The
 * first absent child stops the search and raises an exception naming that id. After construction
 * the fields never change, and getRoot returns the same ConstraintLayout that bind received.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ActionTextStateView;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Holds a ConstraintLayout root with a second actionContainer, three plain views, an icon, an
 * ActionTextStateView and two labels.
 */
public final class ActionCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View adBottomView;

  @NonNull
  public final View bgAnimeView;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final View ivBgGeneral;

  @NonNull
  public final AppCompatImageView ivGeneralState;

  @NonNull
  public final ActionTextStateView tvAgain;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOk;

  public ActionCardBinding2(@NonNull ConstraintLayout rootView, @NonNull View adBottomView,
      @NonNull View bgAnimeView, @NonNull ConstraintLayout actionContainer, @NonNull View ivBgGeneral,
      @NonNull AppCompatImageView ivGeneralState, @NonNull ActionTextStateView tvAgain,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.adBottomView = adBottomView;
    this.bgAnimeView = bgAnimeView;
    this.actionContainer = actionContainer;
    this.ivBgGeneral = ivBgGeneral;
    this.ivGeneralState = ivGeneralState;
    this.tvAgain = tvAgain;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  /**
   * Builds the binding from an existing view tree and inflates nothing itself. Each lookup assigns
   * id before searching, so when a lookup returns null, id still holds the id that failed and the
   * code after the block can report it. Views are searched in field order, so with both tv_again
   * and tv_ok absent the error names tv_again.
   */
  @NonNull
  public static ActionCardBinding2 bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the successful return and lands on the error path, giving all
    // eight lookups one shared failure exit.
    missingId: {
      id = R.id.ad_bottom_view;
      View adBottomView = ViewBindings.findChildViewById(rootView, id);
      if (adBottomView == null) {
        break missingId;
      }
      id = R.id.bg_anime_view;
      View bgAnimeView = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimeView == null) {
        break missingId;
      }
      id = R.id.action_container;
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }
      id = R.id.iv_bg_general;
      View ivBgGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGeneral == null) {
        break missingId;
      }
      id = R.id.iv_general_state;
      AppCompatImageView ivGeneralState = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneralState == null) {
        break missingId;
      }
      id = R.id.tv_again;
      ActionTextStateView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }
      // Reached only when all eight children were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActionCardBinding2((ConstraintLayout) rootView, adBottomView, bgAnimeView, actionContainer, ivBgGeneral, ivGeneralState, tvAgain, tvContent, tvOk);
    }
    // Turns the failing numeric id into its resource name, so the message shows the declared id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
