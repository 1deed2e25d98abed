/*
 * Binds the scanner wallpaper layout. bind finds ten required children by ID in a fixed order and
 * passes them, with the root, to the constructor, which only stores them. If any child is absent,
 * bind throws instead of returning a partial binding. bind takes a root that is already inflated,
 * and getRoot hands that same root back as a View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.views.ScannerView;

/**
 * Holds the scannerLiveWallpaper layout's views. The root keeps its RelativeLayout type.
 */
public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ScannerView scannerLiveWallpaper;

  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  @NonNull
  public final CenterTextLayout setLiveWallpaper;

  /**
   * progressBar is typed as a plain View, so only View-level calls such as visibility apply to it
   * without a cast.
   */
  @NonNull
  public final View progressBar;

  /**
   * Takes eleven arguments, several of the same type: three TextViews, and View for both dividers
   * and progressBar. A misordered call therefore compiles and attaches views to the wrong fields.
   */
  public ScannerBinding(@NonNull final RelativeLayout rootView, @NonNull final CardView cardView,
      @NonNull final FrameLayout adFrame, @NonNull final ScannerView scannerLiveWallpaper,
      @NonNull final View setAsBothDivider, @NonNull final TextView setAsBothTV,
      @NonNull final View setAsScreenlockDivider, @NonNull final TextView setAsScreenlockTV,
      @NonNull final TextView setAsWallpaperTV, @NonNull final CenterTextLayout setLiveWallpaper,
      @NonNull final View progressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.adFrame = adFrame;
    this.scannerLiveWallpaper = scannerLiveWallpaper;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
    this.setLiveWallpaper = setLiveWallpaper;
    this.progressBar = progressBar;
  }

  /**
   * Searches in this order: card_view, ad_frame, scanner_live_wallpaper, set_as_both_divider,
   * set_as_both_tv, set_as_screenlock_divider, set_as_screenlock_tv, set_as_wallpaper_tv,
   * set_live_wallpaper, progress_bar. Only the first missing one is reported, even if several are
   * absent.
   */
  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it at the ID that failed. For example,
    // with only set_as_screenlock_tv absent, six lookups pass and id is R.id.set_as_screenlock_tv
    // when control reaches the throw.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }
      id = R.id.scanner_live_wallpaper;
      ScannerView scannerLiveWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (scannerLiveWallpaper == null) {
        break missingId;
      }
      id = R.id.set_as_both_divider;
      View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothDivider == null) {
        break missingId;
      }
      id = R.id.set_as_both_tv;
      TextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothTV == null) {
        break missingId;
      }
      id = R.id.set_as_screenlock_divider;
      View setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockDivider == null) {
        break missingId;
      }
      id = R.id.set_as_screenlock_tv;
      TextView setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockTV == null) {
        break missingId;
      }
      id = R.id.set_as_wallpaper_tv;
      TextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsWallpaperTV == null) {
        break missingId;
      }
      id = R.id.set_live_wallpaper;
      CenterTextLayout setLiveWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setLiveWallpaper == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      // Like the two dividers, this is looked up as View, so any view type with this ID is
      // accepted. The narrower lookups throw ClassCastException on a type mismatch.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The RelativeLayout cast happens last, after all ten children are found, so a root of
      // another type throws ClassCastException here.
      return new ScannerBinding((RelativeLayout) rootView, cardView, adFrame, scannerLiveWallpaper, setAsBothDivider, setAsBothTV, setAsScreenlockDivider, setAsScreenlockTV, setAsWallpaperTV, setLiveWallpaper, progressBar);
    }
    // getResourceName yields the package:type/entry name of the failing ID, so the
    // NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
