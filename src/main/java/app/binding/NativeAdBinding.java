package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds a native ad card. nativeAdView is the Google Mobile Ads NativeAdView. The text, icon and
 * media views act as ad assets only once they are registered on it, and the ad is shown by
 * setNativeAd.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView viewInteraction;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * The three TextViews share a type, so argument order alone decides which one is which.
   */
  public NativeAdBinding(@NonNull final CardView rootView, @NonNull final TextView headlineText,
      @NonNull final TextView bodyText, @NonNull final TextView callToActionText,
      @NonNull final ImageView iconView, @NonNull final CardView viewInteraction,
      @NonNull final MediaView mediaView, @NonNull final NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.callToActionText = callToActionText;
    this.iconView = iconView;
    this.viewInteraction = viewInteraction;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
