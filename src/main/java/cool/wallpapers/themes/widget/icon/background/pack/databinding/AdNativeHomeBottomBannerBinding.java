/*
 * Holds direct references to the banner layout's views. bind() looks up each required child by id
 * below the given root and stops at the first one not found, throwing an error that names its
 * resource. Otherwise it wraps the root, cast to NativeAdView, together with the four views.
 * getRoot() returns that root, so the binding works wherever a ViewBinding is expected.
 */
package cool.wallpapers.themes.widget.icon.background.pack.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Views of the home screen's bottom native ad banner: the NativeAdView root and its asset views.
 */
public final class AdNativeHomeBottomBannerBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  public AdNativeHomeBottomBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody, @NonNull TextView adCta, @NonNull TextView adHeadline, @NonNull ImageView adIcon) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
  }

  @NonNull
  public static AdNativeHomeBottomBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that id into the error message.
    missingId: {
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
      // The cast throws ClassCastException if the root passed in is not a NativeAdView.
      return new AdNativeHomeBottomBannerBinding((NativeAdView) rootView, adBody, adCta, adHeadline, adIcon);
    }
    // getResourceName gives the package:type/entry form, which ends in id/adCta when adCta was the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
