/*
 * Pairs two BannerView references, with the first one passed in doubling as the root returned by
 * getRoot, so a caller can add the whole binding and still reach the second banner through
 * bottomBanner.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.tallatro.view.banner.BannerView;

import androidx.viewbinding.ViewBinding;

public final class BannerPagerBinding implements ViewBinding {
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
