package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.tallatro.view.banner.BannerView;

import k1.a_2;

/**
 * The root is itself a BannerView. getRoot returns rootBanner and never bottomBanner.
 */
public final class BannerPagerBinding implements a_2 {
  @NonNull
  public final BannerView rootBanner;

  @NonNull
  public final BannerView bottomBanner;

  public BannerPagerBinding(@NonNull BannerView rootView, @NonNull BannerView bottomBanner) {
    this.rootBanner = rootView;
    this.bottomBanner = bottomBanner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootBanner;
  }

}
