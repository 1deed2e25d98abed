/*
 * Binds the charge_pack_set_as_fragment layout, whose LinearLayout root holds a CardView, a
 * divider View and ten AppCompatTextViews in charge, permission and wallpaper groups. inflate
 * builds the tree and hands it to bind, which looks up twelve ids one after another under the root
 * and passes them, with the cast root, to the constructor. Any missing id aborts the whole
 * binding, so a binding returned by bind has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

public final class StatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as CardView, so the ad_layout id must resolve to a CardView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CardView adLayout;

  @NonNull
  public final AppCompatTextView chargeIndexTV;

  @NonNull
  public final AppCompatTextView chargeTitleTV;

  @NonNull
  public final AppCompatTextView chargeApplyTV;

  @NonNull
  public final AppCompatTextView permissionIndexTV;

  @NonNull
  public final AppCompatTextView permissionTitleTV;

  @NonNull
  public final AppCompatTextView permissionBodyTV;

  @NonNull
  public final AppCompatTextView floatWindowCtaTV;

  /**
   * Kept as a plain View, so the divider id may sit on any view type without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView wallpaperIndexTV;

  @NonNull
  public final AppCompatTextView wallpaperTitleTV;

  @NonNull
  public final AppCompatTextView wallpaperApplyTV;

  /**
   * Thirteen views are passed by position. The divider comes between floatWindowCtaTV and wallpaperIndexTV. All ten
   * labels share a type, so only their order tells them apart. TextGridBinding takes the same
   * first ten arguments.
   */
  public StatsBinding(@NonNull LinearLayout root, @NonNull CardView adLayout,
      @NonNull AppCompatTextView chargeIndexTV, @NonNull AppCompatTextView chargeTitleTV,
      @NonNull AppCompatTextView chargeApplyTV, @NonNull AppCompatTextView permissionIndexTV,
      @NonNull AppCompatTextView permissionTitleTV, @NonNull AppCompatTextView permissionBodyTV,
      @NonNull AppCompatTextView floatWindowCtaTV, @NonNull View divider, @NonNull AppCompatTextView wallpaperIndexTV,
      @NonNull AppCompatTextView wallpaperTitleTV, @NonNull AppCompatTextView wallpaperApplyTV) {
    this.root = root;
    this.adLayout = adLayout;
    this.chargeIndexTV = chargeIndexTV;
    this.chargeTitleTV = chargeTitleTV;
    this.chargeApplyTV = chargeApplyTV;
    this.permissionIndexTV = permissionIndexTV;
    this.permissionTitleTV = permissionTitleTV;
    this.permissionBodyTV = permissionBodyTV;
    this.floatWindowCtaTV = floatWindowCtaTV;
    this.divider = divider;
    this.wallpaperIndexTV = wallpaperIndexTV;
    this.wallpaperTitleTV = wallpaperTitleTV;
    this.wallpaperApplyTV = wallpaperApplyTV;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the new root itself instead of parent, and parent, if given,
    // only shapes its layout parameters. The view is attached afterwards only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.charge_pack_set_as_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after it can still read the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step writes id first and then searches for it; on a null result, break leaves the
      // block at once and later ids are never tried. If permission_title_tv is absent, id stays at
      // that value and the message names it, even when wallpaper_apply_tv is absent too.
      id = R.id.ad_layout;
      CardView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.charge_index_tv;
      AppCompatTextView chargeIndexTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeIndexTV == null) {
        break missingId;
      }
      id = R.id.charge_title_tv;
      AppCompatTextView chargeTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeTitleTV == null) {
        break missingId;
      }
      id = R.id.charge_apply_tv;
      AppCompatTextView chargeApplyTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeApplyTV == null) {
        break missingId;
      }
      id = R.id.permission_index_tv;
      AppCompatTextView permissionIndexTV = ViewBindings.findChildViewById(rootView, id);
      if (permissionIndexTV == null) {
        break missingId;
      }
      id = R.id.permission_title_tv;
      AppCompatTextView permissionTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleTV == null) {
        break missingId;
      }
      id = R.id.permission_body_tv;
      AppCompatTextView permissionBodyTV = ViewBindings.findChildViewById(rootView, id);
      if (permissionBodyTV == null) {
        break missingId;
      }
      id = R.id.float_window_cta_tv;
      AppCompatTextView floatWindowCtaTV = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowCtaTV == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.wallpaper_index_tv;
      AppCompatTextView wallpaperIndexTV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIndexTV == null) {
        break missingId;
      }
      id = R.id.wallpaper_title_tv;
      AppCompatTextView wallpaperTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperTitleTV == null) {
        break missingId;
      }
      id = R.id.wallpaper_apply_tv;
      AppCompatTextView wallpaperApplyTV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperApplyTV == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeeded. The root must be a LinearLayout or the
      // cast throws ClassCastException, and the arguments follow the constructor's order exactly.
      return new StatsBinding((LinearLayout) rootView, adLayout, chargeIndexTV, chargeTitleTV, chargeApplyTV, permissionIndexTV, permissionTitleTV, permissionBodyTV, floatWindowCtaTV, divider, wallpaperIndexTV, wallpaperTitleTV, wallpaperApplyTV);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows that
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
