/*
 * Wraps the views of activity_charge_detail_single so callers use typed fields instead of lookups.
 * Both inflate() overloads inflate the layout and hand the result to bind(). bind() finds each of
 * seven required views by id below the root in a fixed order and throws NullPointerException
 * naming the first one missing. Otherwise it builds the binding with the root cast to
 * ConstraintLayout, which getRoot() returns.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;

/**
 * Views of the single charge animation detail screen: back, question and info icons, the set-wallpaper button, the coin entry, the dim layer and the ad layout.
 */
public final class ActivityChargeDetailSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CoinsViewLayout coinsEntryLayout;

  @NonNull
  public final View dialogDimLayer;

  @NonNull
  public final AppCompatImageView infoIV;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView questionIV;

  @NonNull
  public final CenterTextLayout setWallpaper;

  public ActivityChargeDetailSingleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull CoinsViewLayout coinsEntryLayout, @NonNull View dialogDimLayer, @NonNull AppCompatImageView infoIV, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView questionIV, @NonNull CenterTextLayout setWallpaper) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinsEntryLayout = coinsEntryLayout;
    this.dialogDimLayer = dialogDimLayer;
    this.infoIV = infoIV;
    this.ivBack = ivBack;
    this.questionIV = questionIV;
    this.setWallpaper = setWallpaper;
  }

  @NonNull
  public static ActivityChargeDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeDetailSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is done separately,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_charge_detail_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() is public, so it can also wrap a root that was inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityChargeDetailSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id on that view. The lookups run adLayout,
    // coinsEntryLayout, dialogDimLayer, infoIV, ivBack, questionIV, setWallpaper, so the first one
    // missing in that order is reported.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.coinsEntryLayout;
      CoinsViewLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsEntryLayout == null) {
        break missingId;
      }
      id = R.id.dialogDimLayer;
      // dialogDimLayer is typed as a plain View, so any view with this id is accepted.
      View dialogDimLayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDimLayer == null) {
        break missingId;
      }
      id = R.id.infoIV;
      AppCompatImageView infoIV = ViewBindings.findChildViewById(rootView, id);
      if (infoIV == null) {
        break missingId;
      }
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.questionIV;
      AppCompatImageView questionIV = ViewBindings.findChildViewById(rootView, id);
      if (questionIV == null) {
        break missingId;
      }
      id = R.id.setWallpaper;
      CenterTextLayout setWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaper == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException, and only after all seven
      // views have been found.
      return new ActivityChargeDetailSingleBinding((ConstraintLayout) rootView, adLayout, coinsEntryLayout, dialogDimLayer, infoIV, ivBack, questionIV, setWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, package:id/entry, of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
