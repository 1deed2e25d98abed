package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds a CardView root, a NativeAdView, three labels and an image. getRoot returns the card, so
 * the card, not adView, is what a parent attaches.
 */
public final class NativeAdCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final NativeAdView adView;

  public NativeAdCardBinding(@NonNull CardView rootView, @NonNull TextView adBody,
      @NonNull TextView adCta, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adView = adView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
