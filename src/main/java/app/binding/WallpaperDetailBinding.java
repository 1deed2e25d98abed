/*
 * Binds a wallpaper detail layout by looking up seven children of a ConstraintLayout root by id
 * and keeping them in final fields. bind walks the ids in a fixed order, stops at the first one
 * not found and throws with its resource name. Otherwise it builds the binding, whose getRoot
 * returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import com.tallatro.wallpaper.ui.views.CoupleWallpaperDetailLayout;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class WallpaperDetailBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FrameLayout adLayout;
  @NonNull
  public final CoinsViewLayout coinsEntryLayout;
  @NonNull
  public final CoupleWallpaperDetailLayout coupleWallpaperLayout;
  @NonNull
  public final View dialogDimLayer;
  @NonNull
  public final AppCompatImageView ivBack;
  @NonNull
  public final AppCompatImageView infoIV;
  @NonNull
  public final CenterTextLayout setWallpaper;
  
  /**
   * Stores the views exactly as passed; bind calls this only after every lookup has returned a
   * view.
   */
  public WallpaperDetailBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adLayout, @NonNull CoinsViewLayout coinsEntryLayout, @NonNull CoupleWallpaperDetailLayout coupleWallpaperLayout, @NonNull View dialogDimLayer, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView infoIV, @NonNull CenterTextLayout setWallpaper) {
    this.root = root;
    this.adLayout = adLayout;
    this.coinsEntryLayout = coinsEntryLayout;
    this.coupleWallpaperLayout = coupleWallpaperLayout;
    this.dialogDimLayer = dialogDimLayer;
    this.ivBack = ivBack;
    this.infoIV = infoIV;
    this.setWallpaper = setWallpaper;
  }

  /**
   * rootView must be the inflated layout root, because children are searched beneath it and the
   * root itself is cast to ConstraintLayout.
   */
  @NonNull
  public static WallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the id of the view that was missing. If
    // ad_layout and coins_entry_layout are found but couple_wallpaper_layout is not, the message
    // names couple_wallpaper_layout and the last four ids are never searched.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.coins_entry_layout;
      CoinsViewLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsEntryLayout == null) {
        break missingId;
      }
      id = R.id.couple_wallpaper_layout;
      CoupleWallpaperDetailLayout coupleWallpaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (coupleWallpaperLayout == null) {
        break missingId;
      }
      id = R.id.dialog_dim_layer;
      View dialogDimLayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDimLayer == null) {
        break missingId;
      }
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.info_iv;
      AppCompatImageView infoIV = ViewBindings.findChildViewById(rootView, id);
      if (infoIV == null) {
        break missingId;
      }
      id = R.id.set_wallpaper;
      CenterTextLayout setWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaper == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new WallpaperDetailBinding((ConstraintLayout) rootView, adLayout, coinsEntryLayout, coupleWallpaperLayout, dialogDimLayer, ivBack, infoIV, setWallpaper);
    }
    // The numeric id becomes a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
