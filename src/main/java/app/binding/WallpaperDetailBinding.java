package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import com.tallatro.wallpaper.ui.views.CoupleWallpaperDetailLayout;

/**
 * Holds the wallpaper detail screen's views, including the coins view and the detail layout, as
 * passed in.
 */
public final class WallpaperDetailBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final CoinsViewLayout coinsView;
  @NonNull
  public final CoupleWallpaperDetailLayout detailView;
  @NonNull
  public final View divider;
  @NonNull
  public final AppCompatImageView closeIcon;
  @NonNull
  public final AppCompatImageView shareIcon;
  @NonNull
  public final CenterTextLayout centerText;
  
  public WallpaperDetailBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull CoinsViewLayout coinsView, @NonNull CoupleWallpaperDetailLayout detailView, @NonNull View divider, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView shareIcon, @NonNull CenterTextLayout centerText) {
    this.root = root;
    this.frame = frame;
    this.coinsView = coinsView;
    this.detailView = detailView;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.centerText = centerText;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
