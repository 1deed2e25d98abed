/*
 * Binds the dialog_diy_unlock layout. inflate creates the view tree, and bind finds two
 * CenterTextLayout buttons and two AppCompatImageViews by id, then wraps them with the FrameLayout
 * root. Lookups run in a fixed order and stop at the first missing view, which is reported by
 * resource name in a NullPointerException, so a binding returned by bind has all four children
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class CenterPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CenterTextLayout btnAd;

  @NonNull
  public final CenterTextLayout btnVip;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivUnLockRes;

  public CenterPairBinding(@NonNull FrameLayout root, @NonNull CenterTextLayout btnAd,
      @NonNull CenterTextLayout btnVip, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivUnLockRes) {
    this.root = root;
    this.btnAd = btnAd;
    this.btnVip = btnVip;
    this.ivClose = ivClose;
    this.ivUnLockRes = ivUnLockRes;
  }

  @NonNull
  public static CenterPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the new view as the return value, while parent still supplies
    // layout parameters; inflating with true would return parent instead. A true attachToParent
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_diy_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterPairBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a lookup yields null and breaks out of this
    // block, id still names the missing view. For example, a layout lacking iv_close reports
    // iv_close, and iv_un_lock_res is never tried.
    missingId: {
      id = R.id.btn_ad;
      CenterTextLayout btnAd = ViewBindings.findChildViewById(rootView, id);
      if (btnAd == null) {
        break missingId;
      }
      id = R.id.btn_vip;
      CenterTextLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_un_lock_res;
      AppCompatImageView ivUnLockRes = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLockRes == null) {
        break missingId;
      }
      // The root must itself be a FrameLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new CenterPairBinding((FrameLayout) rootView, btnAd, btnVip, ivClose, ivUnLockRes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
