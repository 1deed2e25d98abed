/*
 * Holds a FrameLayout root and six child views of one layout: two images, a LinearLayout and three
 * text views. inflate builds the layout and passes its root to bind. bind finds each child id
 * below the root and stops at the first one absent, throwing a NullPointerException that names it.
 * Otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Views of a large coin task row: as the small row, with a second value text that shows the same string.
 */
public final class LargeTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkIV;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fakeValueTV;

  @NonNull
  public final ImageView statusIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView valueTV;

  /**
   * Stores the views as given; nothing checks that they share one tree unless they come through
   * bind.
   */
  public LargeTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIV, @NonNull LinearLayout contentLayout, @NonNull TextView fakeValueTV, @NonNull ImageView statusIV, @NonNull TextView titleTV, @NonNull TextView valueTV) {
    this.rootView = rootView;
    this.checkIV = checkIV;
    this.contentLayout = contentLayout;
    this.fakeValueTV = fakeValueTV;
    this.statusIV = statusIV;
    this.titleTV = titleTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static LargeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_task, parent, false);
    // attachToParent requires a non-null parent. The view is added after inflation, so bind
    // receives the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the layout's root; ids are searched only among its descendants.
   */
  @NonNull
  public static LargeTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkIV;
      ImageView checkIV = ViewBindings.findChildViewById(rootView, id);
      if (checkIV == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // fakeValueTV is looked up between contentLayout and statusIV. A layout without it reports
      // this id even if statusIV, titleTV or valueTV are also absent.
      id = R.id.fakeValueTV;
      TextView fakeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (fakeValueTV == null) {
        break missingId;
      }
      id = R.id.statusIV;
      ImageView statusIV = ViewBindings.findChildViewById(rootView, id);
      if (statusIV == null) {
        break missingId;
      }
      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }
      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a FrameLayout, even though all six
      // children were found.
      return new LargeTaskBinding((FrameLayout) rootView, checkIV, contentLayout, fakeValueTV, statusIV, titleTV, valueTV);
    }
    // Reached only through a break; the message gives the id in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
