/*
 * Holds references to the unlocked-ad card's views. bind() finds six required descendants of the
 * given root by id, one after another; adView is looked up like the others rather than being the
 * root. It throws at the first missing view, and otherwise wraps the root, cast to CardView,
 * together with them. getRoot() returns the card.
 */
package cool.wallpapers.themes.widget.icon.background.pack.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.ads.nativead.MediaView;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Views of the native ad shown after an unlock: a card holding the NativeAdView with its media and asset views.
 */
public final class AdNativeUnlockedViewBinding implements ViewBinding {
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
  public final MediaView adMedia;

  @NonNull
  public final NativeAdView adView;

  public AdNativeUnlockedViewBinding(@NonNull CardView rootView, @NonNull TextView adBody, @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adView = adView;
  }

  @NonNull
  public static AdNativeUnlockedViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id left on that view, so the thrown message names
    // the first missing one in the order adBody, adCta, adHeadline, adIcon, adMedia, adView.
    missingId: {
      // findChildViewById skips the root itself and searches only below it, so all six views must
      // be descendants of the card.
      id = R.id.adBody;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }
      id = R.id.adCta;
      TextView adCta = ViewBindings.findChildViewById(rootView, id);
      if (adCta == null) {
        break missingId;
      }
      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }
      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }
      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }
      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // A root that is not a CardView throws ClassCastException here, and only after all six
      // lookups have succeeded.
      return new AdNativeUnlockedViewBinding((CardView) rootView, adBody, adCta, adHeadline, adIcon, adMedia, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both adBody and adMedia are missing, only adBody is reported, because the search stops at
    // the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
