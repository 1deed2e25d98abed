/*
 * Holds the ConstraintLayout root and eleven child views of one layout: seven images, a
 * RecyclerView, a CoinsViewLayout and two text views. inflate builds the layout and passes its
 * root to bind, which looks each id up beneath the root in a fixed order before calling the
 * constructor. The first id not found ends the lookups, and bind throws a NullPointerException
 * naming it. A binding is therefore returned only when all eleven views are present. Only the
 * three-argument inflate is offered.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;

/**
 * Views of the daily check-in dialog: the check-in task list, the claim button, the coin entry the reward flies to and the animation images.
 */
public final class JalroNixFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView anim2IV;

  @NonNull
  public final AppCompatImageView anim3IV;

  @NonNull
  public final AppCompatImageView anim4IV;

  @NonNull
  public final AppCompatImageView anim5IV;

  @NonNull
  public final AppCompatImageView animIV;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final RecyclerView continuousCheckTasksRV;

  @NonNull
  public final CoinsViewLayout fakeCoinsEntryLayout;

  @NonNull
  public final AppCompatTextView jalroNixCta;

  @NonNull
  public final AppCompatTextView jalroNixDoneTV;

  @NonNull
  public final AppCompatImageView lightIV;

  /**
   * Arguments follow the order bind passes them in. Several share the type AppCompatImageView, so
   * swapping two of them would still compile and silently bind the wrong views.
   */
  public JalroNixFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView anim2IV, @NonNull AppCompatImageView anim3IV, @NonNull AppCompatImageView anim4IV, @NonNull AppCompatImageView anim5IV, @NonNull AppCompatImageView animIV, @NonNull AppCompatImageView closeIV, @NonNull RecyclerView continuousCheckTasksRV, @NonNull CoinsViewLayout fakeCoinsEntryLayout, @NonNull AppCompatTextView jalroNixCta, @NonNull AppCompatTextView jalroNixDoneTV, @NonNull AppCompatImageView lightIV) {
    this.rootView = rootView;
    this.anim2IV = anim2IV;
    this.anim3IV = anim3IV;
    this.anim4IV = anim4IV;
    this.anim5IV = anim5IV;
    this.animIV = animIV;
    this.closeIV = closeIV;
    this.continuousCheckTasksRV = continuousCheckTasksRV;
    this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
    this.jalroNixCta = jalroNixCta;
    this.jalroNixDoneTV = jalroNixDoneTV;
    this.lightIV = lightIV;
  }

  @NonNull
  public static JalroNixFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent only for layout params; passing true would return parent instead of
    // the layout root.
    View root = inflater.inflate(R.layout.jalro_nix_fragment, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because findChildViewById searches only
   * below it and the final cast rejects any other type.
   */
  @NonNull
  public static JalroNixFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each miss leaves the block with id still set. For example, with anim2IV through closeIV
    // present but continuousCheckTasksRV absent, the message names id/continuousCheckTasksRV and
    // the last four ids are never tried.
    missingId: {
      id = R.id.anim2IV;
      AppCompatImageView anim2IV = ViewBindings.findChildViewById(rootView, id);
      if (anim2IV == null) {
        break missingId;
      }
      id = R.id.anim3IV;
      AppCompatImageView anim3IV = ViewBindings.findChildViewById(rootView, id);
      if (anim3IV == null) {
        break missingId;
      }
      id = R.id.anim4IV;
      AppCompatImageView anim4IV = ViewBindings.findChildViewById(rootView, id);
      if (anim4IV == null) {
        break missingId;
      }
      id = R.id.anim5IV;
      AppCompatImageView anim5IV = ViewBindings.findChildViewById(rootView, id);
      if (anim5IV == null) {
        break missingId;
      }
      id = R.id.animIV;
      AppCompatImageView animIV = ViewBindings.findChildViewById(rootView, id);
      if (animIV == null) {
        break missingId;
      }
      id = R.id.closeIV;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }
      id = R.id.continuousCheckTasksRV;
      RecyclerView continuousCheckTasksRV = ViewBindings.findChildViewById(rootView, id);
      if (continuousCheckTasksRV == null) {
        break missingId;
      }
      id = R.id.fakeCoinsEntryLayout;
      // The lookup's result type is unchecked, so a view with this id that is not a
      // CoinsViewLayout fails on this assignment with ClassCastException instead of the missing-id
      // message.
      CoinsViewLayout fakeCoinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fakeCoinsEntryLayout == null) {
        break missingId;
      }
      id = R.id.jalroNixCta;
      AppCompatTextView jalroNixCta = ViewBindings.findChildViewById(rootView, id);
      if (jalroNixCta == null) {
        break missingId;
      }
      id = R.id.jalroNixDoneTV;
      AppCompatTextView jalroNixDoneTV = ViewBindings.findChildViewById(rootView, id);
      if (jalroNixDoneTV == null) {
        break missingId;
      }
      id = R.id.lightIV;
      AppCompatImageView lightIV = ViewBindings.findChildViewById(rootView, id);
      if (lightIV == null) {
        break missingId;
      }
      return new JalroNixFragmentBinding((ConstraintLayout) rootView, anim2IV, anim3IV, anim4IV, anim5IV, animIV, closeIV, continuousCheckTasksRV, fakeCoinsEntryLayout, jalroNixCta, jalroNixDoneTV, lightIV);
    }
    // Runs only after a break. The method always ends by throwing here, so no binding is built
    // from a partial lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
