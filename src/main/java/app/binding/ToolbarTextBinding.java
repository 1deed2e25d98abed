/*
 * Builds a binding for the activity_diy_complete layout. inflate creates the view tree, bind
 * locates four required children by ID, and the constructor stores them with the root. bind either
 * returns a full binding or throws, so fields are never left unset on this path.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Screen with a Toolbar, two titles and adLayout. toolBar is the AndroidX Toolbar, and an
 * activity treats it as its action bar only after setSupportActionBar is called with it.
 */
public final class ToolbarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  public ToolbarTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout adLayout, @NonNull final Toolbar toolBar,
      @NonNull final AppCompatTextView tvNegative,
      @NonNull final AppCompatTextView tvPositive) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.toolBar = toolBar;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  /**
   * The no-parent form passes null and false. Without a parent, the inflated root's layout_
   * attributes are ignored.
   */
  @NonNull
  public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then calls addView, so attaching happens only after inflation and bind
   * always receives the new root. parent must be non-null whenever attachToParent is true, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diy_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it at the failing ID. For example, if
    // tv_negative is missing, ad_layout and tool_bar pass and id is R.id.tv_negative at the throw.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tv_negative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }
      id = R.id.tv_positive;
      AppCompatTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }
      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ToolbarTextBinding((ConstraintLayout) rootView, adLayout, toolBar, tvNegative, tvPositive);
    }
    // Turns the failing ID into its package:type/entry resource name, so the exception message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
