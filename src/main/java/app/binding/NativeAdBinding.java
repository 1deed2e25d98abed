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
 * Holds a native ad card. viewNative is the Google Mobile Ads NativeAdView. The text, icon and
 * media views act as ad assets only once they are registered on it, and the ad is shown by
 * setNativeAd.
 */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final ImageView viewClickIcon;

  @NonNull
  public final CardView viewInteraction;

  @NonNull
  public final MediaView viewMedia;

  @NonNull
  public final NativeAdView viewNative;

  /**
   * The three TextViews share a type, so argument order alone decides which one is which.
   */
  public NativeAdBinding(@NonNull final CardView rootView, @NonNull final TextView textView41,
      @NonNull final TextView textView42, @NonNull final TextView textView43,
      @NonNull final ImageView viewClickIcon, @NonNull final CardView viewInteraction,
      @NonNull final MediaView viewMedia, @NonNull final NativeAdView viewNative) {
    this.rootView = rootView;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.viewClickIcon = viewClickIcon;
    this.viewInteraction = viewInteraction;
    this.viewMedia = viewMedia;
    this.viewNative = viewNative;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
