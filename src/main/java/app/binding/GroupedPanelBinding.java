/*
 * Binds a panel with two text actions, two constraint Groups, five numbered image views and a
 * plain view under a ConstraintLayout root. bind looks up the ten children by id in a fixed order
 * and passes them with the cast root to the constructor. The first missing id ends the lookup with
 * an exception that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

public final class GroupedPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackCta;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView rateUsCta;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView start1IV;

  @NonNull
  public final ImageView start2IV;

  @NonNull
  public final ImageView start3IV;

  @NonNull
  public final ImageView start4IV;

  @NonNull
  public final ImageView start5IV;

  /**
   * Parameter order puts view last, after the five images, while the fields declare it before
   * them; callers passing arguments by position must follow this order.
   */
  public GroupedPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView feedbackCta,
      @NonNull Group firstGroup, @NonNull Group secondGroup, @NonNull TextView rateUsCta,
      @NonNull ImageView start1IV, @NonNull ImageView start2IV,
      @NonNull ImageView start3IV, @NonNull ImageView start4IV,
      @NonNull ImageView start5IV, @NonNull View view) {
    this.rootView = rootView;
    this.feedbackCta = feedbackCta;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.rateUsCta = rateUsCta;
    this.start1IV = start1IV;
    this.start2IV = start2IV;
    this.start3IV = start3IV;
    this.start4IV = start4IV;
    this.start5IV = start5IV;
    this.view = view;
  }

  /**
   * Takes an already inflated tree and performs no inflation. Because id is updated before each
   * search, it always names the view being sought, so the message identifies the first absent one;
   * for example, a layout lacking both start3_iv and view reports start3_iv.
   */
  @NonNull
  public static GroupedPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedback_cta;
      TextView feedbackCta = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCta == null) {
        break missingId;
      }
      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }
      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }
      id = R.id.rate_us_cta;
      TextView rateUsCta = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCta == null) {
        break missingId;
      }
      // The five images are fetched one by one in numbered order and none is optional, so a layout
      // with only the first four fails at start5_iv.
      id = R.id.start1_iv;
      ImageView start1IV = ViewBindings.findChildViewById(rootView, id);
      if (start1IV == null) {
        break missingId;
      }
      id = R.id.start2_iv;
      ImageView start2IV = ViewBindings.findChildViewById(rootView, id);
      if (start2IV == null) {
        break missingId;
      }
      id = R.id.start3_iv;
      ImageView start3IV = ViewBindings.findChildViewById(rootView, id);
      if (start3IV == null) {
        break missingId;
      }
      id = R.id.start4_iv;
      ImageView start4IV = ViewBindings.findChildViewById(rootView, id);
      if (start4IV == null) {
        break missingId;
      }
      id = R.id.start5_iv;
      ImageView start5IV = ViewBindings.findChildViewById(rootView, id);
      if (start5IV == null) {
        break missingId;
      }
      // Searched last, so a missing view is only detected after all nine earlier lookups have
      // succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      return new GroupedPanelBinding((ConstraintLayout) rootView, feedbackCta, firstGroup, secondGroup, rateUsCta, start1IV, start2IV, start3IV, start4IV, start5IV, view);
    }
    // Maps the failing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
