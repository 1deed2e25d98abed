/*
 * Binds a panel with a close image, two plain views, a description label and a call-to-action
 * label under a ConstraintLayout root. inflate creates the tree from its layout and adds it to a
 * parent only on request. It then delegates to bind, which resolves the five children by id and
 * fails on the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class IconDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView floatWindowCtaTV;

  public IconDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
      @NonNull View firstView, @NonNull TextView descTV, @NonNull View secondView,
      @NonNull TextView floatWindowCtaTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.firstView = firstView;
    this.descTV = descTV;
    this.secondView = secondView;
    this.floatWindowCtaTV = floatWindowCtaTV;
  }

  /**
   * Inflates with attachToRoot false, so inflate returns the new root itself rather than the
   * parent, and bind always receives that root; any attaching happens afterwards through addView.
   */
  @NonNull
  public static IconDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up close_iv, first_view, desc_tv, second_view and float_window_cta_tv in that order,
   * leaving id on the one that failed.
   */
  @NonNull
  public static IconDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }
      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      id = R.id.desc_tv;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }
      id = R.id.second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      id = R.id.float_window_cta_tv;
      TextView floatWindowCtaTV = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowCtaTV == null) {
        break missingId;
      }
      // All five were found; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new IconDetailBinding((ConstraintLayout) rootView, closeIV, firstView, descTV, secondView, floatWindowCtaTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
